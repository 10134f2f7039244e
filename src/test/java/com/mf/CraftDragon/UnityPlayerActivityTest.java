/*
 * Drives the launcher activity under Robolectric against SDK classes that log each call. It judges
 * the activity's behaviour by counting log lines per tag and prefix while the main looper's clock
 * is advanced. The static helpers also serve the other test classes of the package. SDK answers
 * are posted to the main looper, so most steps run idle(0) before asserting, and each count
 * includes earlier steps of the same test.
 */
package com.mf.CraftDragon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	/** Builds the activity that the manifest names as the launcher, with the launch intent. */
	static ActivityController<UnityPlayerActivity> build() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException unless the manifest's launcher class extends
		// UnityPlayerActivity.
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type.asSubclass(UnityPlayerActivity.class), intent);
	}

	static UnityPlayerActivity launch() throws Exception {
		return build().setup().get();
	}

	/**
	 * Runs every main-looper task due within the given seconds, including tasks posted meanwhile;
	 * idle(0) runs only what is already due.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Prefix match: "interstitial load" counts "interstitial load <id>" lines but not "full-screen
	 * interstitial load" ones.
	 */
	static long logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
	}

	/**
	 * ShadowProcess records a killProcess on the own pid instead of ending the JVM, and keeps that
	 * record until clearKilledProcesses.
	 */
	private static boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	static ViewGroup content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	@Before
	public void openInterstitialGate() {
		// Static state outlives an activity, and Robolectric keeps classes between tests.
		UnityPlayerActivity.isShowInterstitial = true;
	}

	@Test
	public void loginGoesOnRetriesOrEndsByCode() throws Exception {
		launch();
		for (int code : new int[] {0, -18006}) {
			MiCommplatform.getInstance().setNextLoginCode(code);
			UnityPlayerActivity.login();
			idle(0);
			assertFalse("code " + code, killed());
		}
		// The stub answers -102 once and 0 to the next login, so one retry makes exactly two more
		// miLogin lines.
		MiCommplatform.getInstance().setNextLoginCode(-102);
		long before = logged("MiCommplatform", "miLogin");
		UnityPlayerActivity.login();
		idle(0);
		assertEquals(before + 2, logged("MiCommplatform", "miLogin"));
		assertFalse(killed());
		for (int code : new int[] {-12, 7}) {
			// The kill record persists, so it is cleared before each code.
			ShadowProcess.clearKilledProcesses();
			MiCommplatform.getInstance().setNextLoginCode(code);
			UnityPlayerActivity.login();
			idle(0);
			assertTrue("code " + code, killed());
		}
	}

	@Test
	public void bannerComesAt40sSitsAtTheBottomAndReturns40sAfterDismissal() throws Exception {
		UnityPlayerActivity activity = launch();
		// Content must gain the banner frame as its second child at 40 s, not at 39 s.
		idle(39);
		assertEquals(1, content(activity).getChildCount());
		idle(1);
		assertEquals(2, content(activity).getChildCount());
		View banner = content(activity).getChildAt(1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(Gravity.BOTTOM, params.gravity);
		ViewGroup container = banner.findViewById(R.id.view_ad_container);
		assertEquals(1, container.getChildCount());

		// The click removes the strip and fires onAdDismissed; the frame must then go and come
		// back 40 s after the dismissal.
		container.getChildAt(0).performClick();
		assertEquals(0, container.getChildCount());
		idle(39);
		assertEquals(1, content(activity).getChildCount());
		idle(1);
		assertEquals(2, content(activity).getChildCount());
	}

	@Test
	public void chaPingShowsOneInterstitialAndReopensAfter35s() throws Exception {
		UnityPlayerActivity activity = launch();
		// Unity calls from its own thread.
		Thread unity = new Thread(() -> {
			activity.ChaPing();
			activity.ChaPing();
		});
		unity.start();
		unity.join();
		idle(0);
		assertEquals(1, logged("MMAd", "interstitial show"));
		// Calls at 0 s and 34 s after the show are ignored and load nothing, so the load count
		// stays 1; at 35 s the next call shows again.
		activity.ChaPing();
		idle(34);
		activity.ChaPing();
		idle(0);
		assertEquals(1, logged("MMAd", "interstitial load"));
		idle(1);
		activity.ChaPing();
		idle(0);
		assertEquals(2, logged("MMAd", "interstitial show"));
	}

	@Test
	public void failedOrEmptyInterstitialLoadOrRenderLoadsAgain() throws Exception {
		UnityPlayerActivity activity = launch();
		// Each failure costs one extra load: a failed load gives loads 1-2 and show 1; a failed
		// render adds loads 3-4 and shows 2-3, the failed one counted; an empty answer adds loads
		// 5-6 and show 4.
		MMAdInterstitial.failNext = "load";
		activity.ChaPing();
		idle(0);
		assertEquals(2, logged("MMAd", "interstitial load"));
		assertEquals(1, logged("MMAd", "interstitial show"));
		idle(35);
		MMAdInterstitial.failNext = "render";
		activity.ChaPing();
		idle(0);
		assertEquals(4, logged("MMAd", "interstitial load"));
		assertEquals(3, logged("MMAd", "interstitial show"));
		idle(35);
		MMAdInterstitial.failNext = "empty";
		activity.ChaPing();
		idle(0);
		assertEquals(6, logged("MMAd", "interstitial load"));
		assertEquals(4, logged("MMAd", "interstitial show"));
	}

	@Test
	public void timeVideoWithoutAVideoToastsAndLoadsThenTimeVideoAndAddCountShowTheLoadedOne() throws Exception {
		// After only onCreate, the first TimeVideo must find no ad, toast, and leave two reward
		// video loads logged.
		UnityPlayerActivity activity = build().create().get();
		activity.TimeVideo();
		assertEquals("视频资源加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(2, logged("MMAd", "reward video load"));
		idle(0);
		activity.TimeVideo();
		idle(0);
		assertEquals(1, logged("MMAd", "reward video show"));
		assertEquals(3, logged("MMAd", "reward video load"));
		activity.AddCount();
		idle(0);
		assertEquals(2, logged("MMAd", "reward video show"));
		assertEquals(0, logged("Unity", "UnitySendMessage"));
		// A shown video is used up: a second call before the next one loads shows nothing.
		activity.TimeVideo();
		activity.AddCount();
		assertEquals(3, logged("MMAd", "reward video show"));
	}

	@Test
	public void levelVideoSendsTheRewardToUnityOnceAndOnlyWhenItCompletes() throws Exception {
		UnityPlayerActivity activity = launch();
		// The skipped LevelVideo closes without a reward, so nothing reaches Unity until a
		// LevelVideo completes.
		MMRewardVideoAd.skipNext = true;
		activity.LevelVideo();
		idle(0);
		activity.TimeVideo();
		idle(0);
		assertEquals(0, logged("Unity", "UnitySendMessage"));
		activity.LevelVideo();
		idle(0);
		assertEquals(1, logged("Unity", "UnitySendMessage Main Camera AdSuccessCallBack 1"));
		activity.TimeVideo();
		idle(0);
		// Four calls, four shows: each idle(0) lets the reload answer arrive before the next call.
		assertEquals(4, logged("MMAd", "reward video show"));
		assertEquals(1, logged("Unity", "UnitySendMessage"));
	}

	@Test
	public void fullScreenVideoShowsThePreloadedAdAndLoadsTheNext() throws Exception {
		UnityPlayerActivity activity = launch();
		// The second call comes before the reload's queued answer and finds no ad: one show, and
		// three loads counting the launch's.
		activity.FullScreenVideo();
		activity.FullScreenVideo();
		assertEquals(1, logged("MMAd", "full-screen interstitial show"));
		assertEquals(3, logged("MMAd", "full-screen interstitial load"));
	}

	@Test
	public void backKeyAsksToExitAndOnly10001EndsTheProcess() throws Exception {
		UnityPlayerActivity activity = launch();
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(0, logged("MiCommplatform", "miAppExit"));
		// Exit answer 0 keeps the process; the stub's default 10001 on the next back press ends
		// it.
		MiCommplatform.getInstance().setNextExitCode(0);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(0);
		assertFalse(killed());
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(0);
		assertTrue(killed());
	}

	@Test
	public void lifecycleAndInputReachUnity() throws Exception {
		ActivityController<UnityPlayerActivity> controller = build().setup();
		UnityPlayerActivity activity = controller.get();
		controller.windowFocusChanged(true);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// RUNNING_LOW must not reach Unity; RUNNING_CRITICAL and onLowMemory each must.
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		assertEquals(0, logged("Unity", "lowMemory"));
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
		activity.onLowMemory();
		assertEquals(2, logged("Unity", "lowMemory"));

		// Back up, multiple-key, touch and hover events each reach injectEvent once, four in all.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
		assertEquals(4, logged("Unity", "injectEvent"));

		controller.pause().stop().destroy();
		for (String call : new String[] {"start", "resume", "windowFocusChanged true", "configurationChanged", "pause", "stop", "quit"})
			assertEquals(call, 1, logged("Unity", call));
	}

	@Test
	public void newIntentBecomesTheActivityIntent() throws Exception {
		ActivityController<UnityPlayerActivity> controller = build().setup();
		// After newIntent, getIntent must return this link rather than the launch intent.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("craftdragon://level/3"));
		controller.newIntent(link);
		assertSame(link, controller.get().getIntent());
	}

	@Test
	public void changeScreenOrientationFlipsBothWays() throws Exception {
		UnityPlayerActivity activity = launch();
		// The method is private, so reflection calls it; it must ask for landscape from portrait
		// and for portrait once the qualifiers add +land.
		java.lang.reflect.Method flip = UnityPlayerActivity.class.getDeclaredMethod("changeScreenOrientation");
		flip.setAccessible(true);
		flip.invoke(activity);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		flip.invoke(activity);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}
}
