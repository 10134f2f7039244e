/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
	/** Set only by tests: "load" fails the next load, "empty" answers it with no ad, "render" fails the next show. */
	public static String failNext;
	private final String id;

	public MMAdInterstitial(Context context, String id) { this.id = id; }

	public void onCreate() {}

	public void load(MMAdConfig config, InsertAdListener listener) {
		Log.i("MMAd", "interstitial load " + id);
		boolean fail = "load".equals(failNext), empty = "empty".equals(failNext);
		if (fail || empty) failNext = null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (fail) listener.onInsertAdLoadError(new MMAdError(-1));
			else if (empty) listener.onInsertAdLoaded(Collections.emptyList());
			else listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd()));
		});
	}

	public interface InsertAdListener {
		void onInsertAdLoaded(List<MMInterstitialAd> ads);

		void onInsertAdLoadError(MMAdError error);
	}
}
