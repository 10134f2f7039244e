/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
	private final String id;

	public MMAdBanner(Context context, String id) { this.id = id; }

	public void onCreate() {}

	public void load(MMAdConfig config, BannerAdListener listener) {
		Log.i("MMAd", "banner load " + id);
		new Handler(Looper.getMainLooper()).post(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
	}

	public interface BannerAdListener {
		void onBannerAdLoaded(List<MMBannerAd> ads);

		void onBannerAdLoadError(MMAdError error);
	}
}
