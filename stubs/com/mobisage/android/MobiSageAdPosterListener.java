// Stand-in for the MobiSage ad SDK's poster callbacks.
package com.mobisage.android;

public interface MobiSageAdPosterListener {
	void onMobiSagePosterPreShow();

	void onMobiSagePosterError();

	void onMobiSagePosterClose();

	void onMobiSagePosterClick();
}
