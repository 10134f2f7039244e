/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
	public boolean supportDeeplink;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public int rewardCount;
	public String rewardName;
	public String userId;
	private ViewGroup bannerContainer;
	private Activity bannerActivity;
	private Activity insertActivity;
	private Activity rewardVideoActivity;

	public void setBannerContainer(ViewGroup container) { bannerContainer = container; }

	public ViewGroup getBannerContainer() { return bannerContainer; }

	public void setBannerActivity(Activity activity) { bannerActivity = activity; }

	public void setInsertActivity(Activity activity) { insertActivity = activity; }

	public void setRewardVideoActivity(Activity activity) { rewardVideoActivity = activity; }
}
