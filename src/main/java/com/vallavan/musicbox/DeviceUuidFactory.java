package com.vallavan.musicbox;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_uuid";
	private final Context ctx;

	public DeviceUuidFactory(Context context) {
		ctx = context;
	}

	/**
	 * The device's UUID, made once (name-based from ANDROID_ID, at random where there is none) and kept in the
	 * app's preferences, so every call gives the same value.
	 */
	public String getDeviceUuid() {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String uuid = prefs.getString(PREFS_DEVICE_ID, null);
		if (uuid == null) {
			String androidId = new DeviceIDFactory(ctx).getDeviceID();
			uuid = (androidId.length() > 0 ? UUID.nameUUIDFromBytes(androidId
					.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID()).toString();
			prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
		}
		return uuid;
	}
}
