// Stand-in for the MobiSage ad SDK's manager: it only logs the publisher id it is set up with.
package com.mobisage.android;

import android.content.Context;
import android.util.Log;

public class MobiSageManager {
	private static final MobiSageManager instance = new MobiSageManager();

	public static MobiSageManager getInstance() {
		return instance;
	}

	public void initMobiSageManager(Context context, String publisherId) {
		Log.i("MobiSage", "initMobiSageManager " + publisherId);
	}
}
