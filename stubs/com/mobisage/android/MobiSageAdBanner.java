// Stand-in for the MobiSage ad SDK's banner: its view is a small solid blue placeholder that says "Ad".
package com.mobisage.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MobiSageAdBanner {
	private final TextView adView;

	public MobiSageAdBanner(Context context) {
		adView = new TextView(context);
		adView.setText("Ad");
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(Color.BLUE);
	}

	public void setAnimeType(int animeType) {
	}

	public void setAdRefreshInterval(int interval) {
	}

	public void setMobiSageAdBannerListener(MobiSageAdBannerListener listener) {
	}

	public View getAdView() {
		return adView;
	}

	public void destroyAdView() {
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}
}
