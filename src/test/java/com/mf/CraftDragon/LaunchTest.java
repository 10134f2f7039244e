/*
 * Launches the app once and checks startup: the Unity view must be the first child of the content
 * and hold focus, one login and one full-screen ad load must happen at once, and the loaded ad
 * must already be held.
 */
package com.mf.CraftDragon;

import static com.mf.CraftDragon.UnityPlayerActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Apart from the other tests, since Umeng initialises once a JVM and surefire forks one per class. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsUnityLogsInPreloadsAndInitsUmengLater() throws Exception {
		UnityPlayerActivity activity = launch();
		View unity = content(activity).getChildAt(0);
		assertTrue(unity instanceof UnityPlayer);
		assertTrue(unity.hasFocus());
		assertEquals(1, logged("MiCommplatform", "miLogin"));
		assertNotNull(activity.mAd.getValue());
		assertEquals(1, logged("MMAd", "full-screen interstitial load"));
		// Umeng must start after 19 s and by 20 s of looper time, not at launch.
		idle(19);
		assertFalse(UMConfigure.getInitStatus());
		idle(1);
		assertTrue(UMConfigure.getInitStatus());
	}
}
