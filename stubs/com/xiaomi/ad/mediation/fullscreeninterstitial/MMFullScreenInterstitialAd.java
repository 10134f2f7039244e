/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.util.Log;

public class MMFullScreenInterstitialAd {
	private FullScreenInterstitialAdInteractionListener listener;

	public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) { this.listener = listener; }

	/** Plays through at once: shown, video complete, closed. */
	public void showAd(Activity activity) {
		Log.i("MMAd", "full-screen interstitial show");
		listener.onAdShown(this);
		listener.onAdVideoComplete(this);
		listener.onAdClosed(this);
	}

	public interface FullScreenInterstitialAdInteractionListener {
		void onAdShown(MMFullScreenInterstitialAd ad);

		void onAdClicked(MMFullScreenInterstitialAd ad);

		void onAdClosed(MMFullScreenInterstitialAd ad);

		void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

		void onAdVideoComplete(MMFullScreenInterstitialAd ad);

		void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
	}
}
