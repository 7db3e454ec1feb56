// Stand-in for the Qihoo game-ad SDK's agent: it logs its setup, and its ad wall is a log line.
package com.qihoo.gamead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class QihooAdAgent {
	private static final String TAG = "Qihoo";

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void setConvertUnit(Context context, float rate, String unit) {
		Log.i(TAG, "setConvertUnit " + rate + " " + unit);
	}

	public static void loadAd(Context context) {
		Log.i(TAG, "loadAd");
	}

	public static void setADWallMode(int mode) {
		Log.i(TAG, "setADWallMode " + mode);
	}
}
