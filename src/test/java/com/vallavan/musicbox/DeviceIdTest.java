/*
 * Checks that MainActivity and EntryActivity report the same ids: ANDROID_ID as set (or "" when it
 * is null), and a UUID of version 3 when derived from a non-empty id or version 4 when random.
 */
package com.vallavan.musicbox;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
	private void assertIds(String androidId, int uuidVersion) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// ANDROID_ID is written after MainActivity is built but before either activity's ids are
		// read.
		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		String expectedId = androidId == null ? "" : androidId;
		assertEquals(expectedId, main.getDevID());
		assertEquals(expectedId, entry.getDevID());
		String uuid = main.getUuid();
		assertEquals(uuidVersion, UUID.fromString(uuid).version());
		// Both the repeated call and EntryActivity's call must match the first, so the UUID must
		// not be made anew for each call or each activity.
		assertEquals(uuid, main.getUuid());
		assertEquals(uuid, entry.getUuid());
	}

	@Test
	public void idsComeFromAndroidId() {
		assertIds("a1b2c3", 3);
	}

	@Test
	public void idsWithoutAndroidIdAreEmptyAndRandomUuid() {
		assertIds(null, 4);
	}
}
