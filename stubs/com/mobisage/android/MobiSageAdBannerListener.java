// Stand-in for the MobiSage ad SDK's banner callbacks.
package com.mobisage.android;

public interface MobiSageAdBannerListener {
	void onMobiSageBannerShow(MobiSageAdBanner ad);

	void onMobiSageBannerPopupWindow(MobiSageAdBanner ad);

	void onMobiSageBannerHideWindow(MobiSageAdBanner ad);

	void onMobiSageBannerHide(MobiSageAdBanner ad);

	void onMobiSageBannerError(MobiSageAdBanner ad);

	void onMobiSageBannerClose(MobiSageAdBanner ad);

	void onMobiSageBannerClick(MobiSageAdBanner ad);
}
