/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.interstitialad;

import android.util.Log;

public class MMInterstitialAd {
	/** Shows and is closed at once, unless a test asked the render to fail. */
	public void show(AdInsertActionListener listener) {
		Log.i("MMAd", "interstitial show");
		if ("render".equals(MMAdInterstitial.failNext)) {
			MMAdInterstitial.failNext = null;
			listener.onAdRenderFail(-1, "render failed");
			return;
		}
		listener.onAdShow();
		listener.onAdDismissed();
	}

	public interface AdInsertActionListener {
		void onAdClicked();

		void onAdShow();

		void onAdDismissed();

		void onAdRenderFail(int code, String message);
	}
}
