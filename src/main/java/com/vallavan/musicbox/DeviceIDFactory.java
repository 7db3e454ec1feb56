package com.vallavan.musicbox;

import android.content.Context;
import android.provider.Settings;

public class DeviceIDFactory {
	private final Context ctx;

	public DeviceIDFactory(Context context) {
		ctx = context;
	}

	/**
	 * The device's ANDROID_ID, or "" on a device that has none.
	 */
	public String getDeviceID() {
		String androidId = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}
}
