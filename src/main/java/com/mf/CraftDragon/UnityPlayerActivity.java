/*
 * Hosts the Unity player as the activity's whole content view and, around it, runs account login,
 * delayed analytics setup and four kinds of mediation ads. onCreate builds the player, sets the
 * static act, starts login, creates the ad loaders, preloads the rewarded and full-screen ads, and
 * schedules the first banner. The public no-argument methods ChaPing, TimeVideo, AddCount,
 * LevelVideo and FullScreenVideo hop onto the UI thread and either show a cached ad or start a
 * load. Loaded ads wait in MutableLiveData fields, which the show methods clear. Lifecycle, key
 * and motion events are forwarded to UnityPlayer.
 */
package com.mf.CraftDragon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Set in onCreate and used as the context and UI-thread handle by login, the loaders and the
	 * posted Runnables, so none of them may run before onCreate has.
	 */
	public static  UnityPlayerActivity act;
	private static String TAG = "xiaomi";
	/**
	 * Written by the interstitial listener just before showInterst reads it. Showing the ad does
	 * not reset it.
	 */
	private MutableLiveData<MMInterstitialAd> mLoadedInterstitialAd = new MutableLiveData<>();
	/**
	 * Shared by the interstitial and rewarded-video listeners, which both store a -100 error here
	 * when a load hands back no ad.
	 */
	private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
	private MMAdInterstitial mInterstitialAd;
	private static String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";
	/**
	 * Gate for ChaPing: ChaPing clears it before loading, and within this class only onAdDismissed
	 * sets it back, 35 seconds after the ad closes. Until then further ChaPing calls do nothing.
	 */
	public static boolean isShowInterstitial = true;
	//Banner
	private MMAdBanner mAdBanner;
	private MMBannerAd mBannerAd;//banner对象
	private ViewGroup mContainer;//banner容器
	private static String Banner_ID = "YOUR_BANNER_AD_ID";
	private static String Reward_ID = "YOUR_REWARD_AD_ID";
	private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
	private static String FullScreenInterstitial_ID = "YOUR_FULLSCREEN_INTERSTITIAL_AD_ID";
	
	private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
		@Override
		public void onInsertAdLoaded(List<MMInterstitialAd> list) {
			// An interstitial is loaded only on demand from ChaPing, so it is shown as soon as it
			// arrives instead of being cached. An answer with no ad loads again, as a load error does.
			if (list != null && list.size() > 0) {
				mLoadedInterstitialAd.setValue(list.get(0));
				showInterst();
			} else {
				mAdError.setValue(new MMAdError(-100));
				loadInterstitial();
			}
		}

		@Override
		public void onInsertAdLoadError(MMAdError mmAdError) {
			Log.e(TAG, "onInsertAdLoadError: " + mmAdError);
			// Retries at once with no delay or count. The gate stays closed, so ChaPing keeps
			// doing nothing while this loop runs.
			loadInterstitial();
		}
	};
	/**
	 * Cached full-screen ad: filled by the listener below, checked by FullScreenVideo, and cleared
	 * by showFullScreenInterst right after showing.
	 */
	private MutableLiveData<MMFullScreenInterstitialAd> mLoadedFullScreenAd = new MutableLiveData<>();
	private MutableLiveData<MMAdError> mFullScreenAdError = new MutableLiveData<>();

	private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener =
			new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
				@Override
				public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
					if (mmFullScreenInterstitialAd != null) {
						mLoadedFullScreenAd.setValue(mmFullScreenInterstitialAd);
					} else {
						mFullScreenAdError.setValue(new MMAdError(-100));
					}
				}
				@Override
				public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
					// Only logged. The next load comes from FullScreenVideo finding the cache
					// empty or from onAdShown of a shown ad.
					Log.e(TAG, "onFullScreenInsertAdLoadError: " + mmAdError);
				}
			};
	// 视频模块
	// 视频模块回调缓存
	public MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
	public MMAdRewardVideo mAdRewardVideo;//视频广告管理类
	
	/**
	 * A null ad stores an error and leaves mAd unchanged. Load errors do nothing, so after a
	 * failure the next load waits until a video entry point finds mAd empty.
	 */
	private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
		@Override
		public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
			Log.e(TAG,"====="+ mmRewardVideoAd);
			if (mmRewardVideoAd != null) {
				// mAd holds at most one video. showRewardAD clears it after showing, and the next
				// load starts in onAdShown.
				mAd.setValue(mmRewardVideoAd);
				Log.e(TAG,"====="+mAd.getValue());
			}else {
				mAdError.setValue(new MMAdError(-100));
				Log.e(TAG,"====="+mAdError);
			}
		}
		@Override
		public void onRewardVideoAdLoadError(MMAdError mmAdError) {
			
		}
	};
	
	public static String AppID = "YOUR_XIAOMI_APP_ID";
	public static String AppKey = "YOUR_XIAOMI_APP_KEY";
	public static String Native_ID = "YOUR_NATIVE_AD_ID";
	public static String Splash_ID = "YOUR_SPLASH_AD_ID";
	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
	
	public LinearLayout view;
	public static String Channel = "xiaomi";
	public static String UmKey = "YOUR_UMENG_APP_KEY";

	public void showBannerBy60s()
	{
	    // new Handler() binds to the calling thread's Looper. The delay is 40000 ms, and the inner
	    // runOnUiThread moves showBanner onto the UI thread. Each banner dismissal calls this
	    // once, so exactly one new banner is scheduled per close.
	    new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showBanner();
						}
					});
                }
            }, 40000);
	}
	
	/**
	 * 1 only from LevelVideo's show until that video completes or closes. onAdVideoComplete reads
	 * it to decide whether to notify Unity.
	 */
	private int levelVideoFlag;
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
	    //移除标题栏【必须在super.onCreate前执行】
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

        // Every lifecycle and input override below calls mUnityPlayer, so it must exist before any
        // of them can run.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		MultiDex.install(this);
		// Must come before login and the ad setup below, because those pass act as their context.
		act = this;
		
		// 延迟初始化友盟统计
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 20 seconds after onCreate. onResume and onPause call MobclickAgent from the
				// first frame, so their earliest calls happen before this init.
				UMConfigure.init(act,UmKey,Channel, 1, null);
				MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
				UMConfigure.setProcessEvent(true);
			}
		}, 20000);
		
		// 小米登录
	    login();
		
		// Banner
		mAdBanner = new MMAdBanner(getApplication(), Banner_ID);
		// showBanner replaces this loader with a new one each time it runs.
		mAdBanner.onCreate();
		// The first banner appears about 40 seconds after launch.
		showBannerBy60s();
		//插屏
		mInterstitialAd = new MMAdInterstitial(act, Interstitial_ID);
		// The interstitial is not preloaded. Its first load happens on the first ChaPing.
		mInterstitialAd.onCreate();
		// 视频
		mAdRewardVideo = new MMAdRewardVideo(getApplication(), Reward_ID);
		mAdRewardVideo.onCreate();
		// Preloading lets the first video request show at once instead of hitting the toast
		// branch.
		loadRewardAD();
		// 全屏插屏广告
		mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(act,FullScreenInterstitial_ID);
		mFullScreenInterstitialAd.onCreate();
		loadFullScreenInterstitial();
	}
	
	// 插屏
	public void ChaPing(){
		Log.e(TAG,"ChaPing");
		// The flag is checked and cleared on the calling thread. The actual load runs on the UI
		// thread, and its success callback shows the ad.
		if(isShowInterstitial){
			isShowInterstitial = false;
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadInterstitial();
				}
			});
		}
	}
	
	/**
	 * Shows the cached rewarded video if there is one. Otherwise it tells the player to retry and
	 * starts a load. Unlike LevelVideo, it does not set levelVideoFlag, so it asks for no Unity callback of
	 * its own.
	 */
	public void TimeVideo(){
		Log.e(TAG,"TimeVideo");
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mAd.getValue() != null){
					showRewardAD();
				}else{
					Toast.makeText(act,"视频资源加载中,请稍后再试",Toast.LENGTH_SHORT).show();
					loadRewardAD();
				}
			}
		});
	}
	
	public void AddCount(){
		Log.e(TAG,"AddCount");
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same path as TimeVideo: show the cached video, or toast and load. No flag is
				// set, so no Unity callback follows.
				if(mAd.getValue() != null){
					showRewardAD();
				}else{
					Toast.makeText(act,"视频资源加载中,请稍后再试",Toast.LENGTH_SHORT).show();
					loadRewardAD();
				}
			}
		});
	}
	
	// 播放完成后回调 Unity
	public void LevelVideo(){
		Log.e(TAG,"LevelVideo");
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mAd.getValue() != null){
					// Set only when a video is really shown. The toast branch leaves it at 0, so a
					// later TimeVideo or AddCount video does not report to Unity.
					levelVideoFlag = 1;
					showRewardAD();
				}else{
					Toast.makeText(act,"视频资源加载中,请稍后再试",Toast.LENGTH_SHORT).show();
					loadRewardAD();
				}
			}
		});
	}
	
	// 全屏插屏
	public void FullScreenVideo(){
		Log.e(TAG,"FullScreenVideo");
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Full-screen ads follow the same cache-or-load pattern but send nothing back to
				// Unity.
				if(mLoadedFullScreenAd.getValue() != null){
					showFullScreenInterst();
				}else{
					Toast.makeText(act,"视频资源加载中,请稍后再试",Toast.LENGTH_SHORT).show();
					loadFullScreenInterstitial();
				}
			}
		});
	}
	
	/**
	 * Static, so it reaches the activity only through act. A result of -102 calls login again,
	 * which can repeat without limit.
	 */
	public static void  login(){
		MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {

			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				// Code 0 reads the uid and session id and continues. -18006 does nothing. -12 and
				// every code not listed end the process.
				switch (code) {
				case 0:// 登陆成功
					String uid = accountInfo.getUid(); // 获取用户的登陆后的UID（即用户唯一标识）
					String session = accountInfo.getSessionId(); // 获取用户的登陆的Session
					break;
				case -18006:
					break;
				case -102:
					login();
					break;
				case -12:
					Process.killProcess(Process.myPid());
					break;
				default:
					Process.killProcess(Process.myPid());
					break;
				}
			}
		});
	}
	// 展示 banner
	public void showBanner()
	{
		// 加载banner布局
		view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_banner_ad, null);
		// Every call inflates a new layout and creates a new banner object. loadBanner attaches
		// the view inflated here, and dismissal removes it.
		mContainer = view.findViewById(R.id.view_ad_container);
		// Built with this activity as context, while onCreate used the Application.
		mAdBanner = new MMAdBanner(this, Banner_ID);
		mAdBanner.onCreate();
		mContainer.removeAllViews();
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;//是否支持唤起三方应用
		adConfig.imageWidth = 2400;
		adConfig.imageHeight = 320;
		adConfig.viewWidth = 2400;//建议传入view宽
		adConfig.viewHeight = 90;//建议传入view高
		// The SDK renders into the container of the freshly inflated layout. loadBanner then adds
		// that layout to the window.
		adConfig.setBannerContainer(mContainer);
		adConfig.setBannerActivity(this);
		// Only a non-empty list reaches loadBanner. An empty list or a load error schedules
		// nothing, so banners stop until something calls showBanner or showBannerBy60s again.
		mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
			@Override
			public void onBannerAdLoaded(List<MMBannerAd> ads) {
				if (ads != null && ads.size() > 0) {
					mBannerAd = ads.get(0);
					loadBanner();
				}
			}
			@Override
			public void onBannerAdLoadError(MMAdError adError) {
				//广告拉取失败
				Log.e(TAG, "onBannerAdLoadError: " + adError.toString());
			}
		});
	}

	// 加载banner广告
	public void loadBanner(){
		// Needs mBannerAd and view from the showBanner call that triggered it. The dismiss handler
		// removes that view from its parent before scheduling the next banner 40 seconds later.
		mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
			@Override
			public void onAdClicked() {}
			@Override
			public void onAdShow() {}
			// 关闭后重新定时展示banner
			@Override public void onAdDismissed() {((ViewGroup) view.getParent()).removeView(view); showBannerBy60s();}
			@Override public void onAdRenderFail(int code, String s) {}
		});
		// 设置广告的布局
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		addContentView(view,params);
	}
	
	/**
	 * 发起拉取广告
	 */
	public void loadInterstitial() {
		// Builds a fresh config per call: a 1080x1920 image in a suggested 450x300 view. It is
		// called from ChaPing, from an empty answer, from a load error and from a render failure,
		// all routed to mInsertAdListener.
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;//是否支持唤起三方应用
		adConfig.imageWidth = 1080;
		adConfig.imageHeight = 1920;
		adConfig.viewWidth = 450;//建议传入view宽
		adConfig.viewHeight = 300;//建议传入view高
		adConfig.setInsertActivity(act);
		mInterstitialAd.load(adConfig, mInsertAdListener);
	}
	
	/**
	 * 展示插屏广告
	 */
	public void showInterst() {
		// Assumes the cached interstitial is non-null. It is only called from onInsertAdLoaded
		// right after that value is set.
		mLoadedInterstitialAd.getValue().show(new MMInterstitialAd.AdInsertActionListener() {
			@Override
			public void onAdClicked() {
			}
			
			@Override
			public void onAdShow() {
			}
			
			@Override
			public void onAdDismissed() {
				// The gate reopens 35 seconds after the ad closes, so two ChaPing calls less than
				// 35 seconds after a close yield no second interstitial.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isShowInterstitial = true;
					}
				}, 35000);
			}
			
			@Override
			public void onAdRenderFail(int code, String msg) {
				Log.e(TAG, "onAdRenderFail: " + code + msg);
				// Reloads without reopening the gate, so the replacement ad is shown as soon as it
				// loads.
				loadInterstitial();
			}
		});
	}
	
	public void loadFullScreenInterstitial() {
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;//是否支持唤起三方应用
		adConfig.imageWidth = 1080;
		adConfig.imageHeight = 1920;
		// The suggested view size equals the image size, 1080x1920.
		adConfig.viewWidth = adConfig.imageWidth;//建议传入view宽
		adConfig.viewHeight = adConfig.imageHeight;//建议传入view高
		adConfig.setInsertActivity(act);
		mFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
	}
	
	public void showFullScreenInterst() {
		// Precondition: the cache is non-null, which FullScreenVideo checks first. The listener is
		// attached before showAd so that onAdShown can start the next load.
		mLoadedFullScreenAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
			@Override
			public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
				loadFullScreenInterstitial();
			}
			@Override
			public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			}
			
			@Override
			public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
				
			}
			
			@Override
			public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
			}
			
			@Override
			public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			}
			
			@Override
			public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			
			}
		});
		mLoadedFullScreenAd.getValue().showAd(act);
		// Cleared right after showAd, so a FullScreenVideo call before the next load finishes
		// toasts and loads instead of reshowing the same ad.
		mLoadedFullScreenAd.setValue(null);
	}
	
	private void changeScreenOrientation() {
		int orientation = getResources().getConfiguration().orientation;
		// Swaps landscape and portrait. Any other reported orientation leaves the request
		// unchanged.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if (orientation == Configuration.ORIENTATION_PORTRAIT) act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	public void loadRewardAD() {
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		adConfig.imageWidth = 1080;
		adConfig.imageHeight = 1920;
		adConfig.viewWidth = 1080;//建议传入view宽
		adConfig.viewHeight = 1920;//建议传入view高
		adConfig.rewardCount = 5;//奖励阈值（服务端下发奖励数值小于等于此奖励数值，奖励才算有效）
		adConfig.rewardName = "金币";//自定义奖励内容
		adConfig.userId = "test1234";//userId 用户Id，回调给服务器用于识别用户信息,可为空
		adConfig.setRewardVideoActivity(act);//设置用于激励视频Dialog展示的activity
		// The result reaches mRewardVideoAdListener, which fills mAd. Loads start from onCreate,
		// from a video entry point with an empty cache, and from onAdShown.
		mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
	}
	
	public void showRewardAD() {
		// Precondition: mAd is non-null, which every entry point checks before calling.
		mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
			@Override
			public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
				// Starting the next load while this video plays lets a following request find a
				// ready ad.
				loadRewardAD();
			}
			
			@Override
			public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
				Log.e(TAG,"onAdError" + mmRewardVideoAd+"---------"+mmAdError);
			}
			
			@Override
			public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
				Log.e(TAG,"onAdVideoComplete" + mmRewardVideoAd);
				// Only a video started by LevelVideo sends AdSuccessCallBack to the "Main Camera"
				// object when it completes. levelVideoFlag is reset then or when the ad closes, so a later
				// video does not send it.
				if(levelVideoFlag==1){
					UnityPlayer.UnitySendMessage("Main Camera", "AdSuccessCallBack","1");
					levelVideoFlag = 0;
				}
			}
			
			@Override
			public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
				
			}
			
			@Override
			public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
				Log.e(TAG,"onAdClosed" + mmRewardVideoAd);
				levelVideoFlag = 0;
			}
			
			@Override
			public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
				Log.e(TAG,"onAdReward");
			}
			
			@Override
			public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
				Log.e(TAG,"onAdVideoSkipped");
			}
		});
		mAd.getValue().showAd(act);
		// Cleared after showAd so the same ad object is not shown twice. The field refills when
		// the load from onAdShown succeeds.
		mAd.setValue(null);
	}
	
	
	@Override protected void onNewIntent(Intent intent)
	{
		// To support deep linking, we need to make sure that the client can get access to
		// the last sent intent. The clients access this through a JNI api that allows them
		// to get the intent set on launch. To update that after launch we have to manually
		// replace the intent with the one caught here.
		setIntent(intent);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player quits before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		MobclickAgent.onPause(this);
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		MobclickAgent.onResume(this);
	}

	// This ensures the layout will be correct.
	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.start();
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// This ensures the layout will be correct.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the change of information for memory usage
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical level reaches Unity. Lower trim levels go to the superclass alone.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	// Stop Unity
	@Override protected void onStop()
	{
		super.onStop();
		mUnityPlayer.stop();
	}

	// Low memory
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Key-ups, including Back's, always go to Unity, even though onKeyDown consumes the Back
        // key-down.
        return mUnityPlayer.injectEvent(event);
    }

	// 返回键弹出小米退出确认
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back returns true, so it neither finishes the activity nor reaches Unity. The SDK's exit
		// confirmation decides what happens next. Other keys return false without being injected.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
				@Override
				public void onExit(int code) {
					// Only code 10001 ends the process. Any other answer leaves the game running.
					if (code == 10001)
						Process.killProcess(Process.myPid());
				}
			});
			return true;
		}
		return false;
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		// Touches not consumed by a focused view are injected into Unity, and Unity's result is
		// returned as handled or not.
		return mUnityPlayer.injectEvent(event);
	}

    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
		// ACTION_MULTIPLE events skip normal dispatch and go straight to Unity. All other key
		// events take the usual path through the views and then onKeyDown or onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

}
