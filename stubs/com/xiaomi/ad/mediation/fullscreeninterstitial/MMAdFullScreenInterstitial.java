/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
	private final String id;

	public MMAdFullScreenInterstitial(Context context, String id) { this.id = id; }

	public void onCreate() {}

	/**
	 * Ignores config and never reports a load error, unlike the real SDK, whose network load can
	 * fail.
	 */
	public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
		Log.i("MMAd", "full-screen interstitial load " + id);
		new Handler(Looper.getMainLooper()).post(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
	}

	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

		void onFullScreenInterstitialAdLoadError(MMAdError error);
	}
}
