/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
	/** Set only by tests: the next showing is skipped and closed before the video completes. */
	public static boolean skipNext;
	private RewardVideoAdInteractionListener listener;

	public void setInteractionListener(RewardVideoAdInteractionListener listener) { this.listener = listener; }

	/** Plays through at once: shown, reward, video complete, closed. */
	public void showAd(Activity activity) {
		Log.i("MMAd", "reward video show");
		listener.onAdShown(this);
		if (skipNext) {
			skipNext = false;
			listener.onAdVideoSkipped(this);
			listener.onAdClosed(this);
			return;
		}
		listener.onAdReward(this, new MMAdReward());
		listener.onAdVideoComplete(this);
		listener.onAdClosed(this);
	}

	public interface RewardVideoAdInteractionListener {
		void onAdShown(MMRewardVideoAd ad);

		void onAdError(MMRewardVideoAd ad, MMAdError error);

		void onAdVideoComplete(MMRewardVideoAd ad);

		void onAdClicked(MMRewardVideoAd ad);

		void onAdClosed(MMRewardVideoAd ad);

		void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

		void onAdVideoSkipped(MMRewardVideoAd ad);
	}
}
