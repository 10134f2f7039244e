/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
	private final MMAdConfig config;

	MMBannerAd(MMAdConfig config) { this.config = config; }

	/** Puts a solid strip into the config's container; tapping it removes it. */
	public void show(AdBannerActionListener listener) {
		Log.i("MMAd", "banner show");
		ViewGroup container = config.getBannerContainer();
		TextView strip = new TextView(container.getContext());
		strip.setText("广告 Ad");
		strip.setTextColor(Color.WHITE);
		strip.setBackgroundColor(0xFF1565C0);
		strip.setGravity(Gravity.CENTER);
		strip.setOnClickListener(v -> {
			container.removeView(strip);
			listener.onAdDismissed();
		});
		container.addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, config.viewHeight);
		listener.onAdShow();
	}

	public interface AdBannerActionListener {
		void onAdClicked();

		void onAdShow();

		void onAdDismissed();

		void onAdRenderFail(int code, String message);
	}
}
