// Stand-in for the AppConnect offer-wall SDK: online parameters are read from Java system properties, the offer
// wall is a log line, and the points balance starts at 0 and changes only by spending, since nothing is earned here.
package com.vallavan;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private static final String TAG = "AppConnect";
	private static AppConnect instance;
	private int balance = 0;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		Log.i(TAG, "getInstance " + appId + " " + channel);
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setCrashReport(boolean crashReport) {
		Log.i(TAG, "setCrashReport " + crashReport);
	}

	public String getConfig(String key) {
		return System.getProperty(key, "");
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers");
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("乐币", balance);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > balance) {
			notifier.getUpdatePointsFailed("spend " + amount + " of " + balance);
			return;
		}
		balance -= amount;
		notifier.getUpdatePoints("乐币", balance);
	}

	public void close() {
		Log.i(TAG, "close");
		instance = null;
	}
}
