/*
 * Launches EntryActivity and checks its ad-agent setup log, the extra lines that showAdsOffers
 * adds, that a failing InitMusic is logged, and its SD path, using MainActivityTest's helpers.
 */
package com.vallavan.musicbox;

import static com.vallavan.musicbox.MainActivityTest.assertSdPath;
import static com.vallavan.musicbox.MainActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
	private EntryActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
	}

	@Test
	public void launchSetsUpAdAgentAndShowAdsOffersOpensAdWall() {
		assertEquals("init\nsetConvertUnit 10.0 乐币", log("Qihoo"));
		activity.showAdsOffers();
		// endsWith is used because the setup lines logged at launch come before these two.
		assertTrue(log("Qihoo").endsWith("loadAd\nsetADWallMode 3"));
	}

	@Test
	public void musicErrorIsLogged() {
		activity.InitMusic("/sdcard/unknown.mp3");
		// Only the exception's class name is checked, since the text that follows it can vary.
		assertTrue(log("MusicException").startsWith("java.lang.IllegalArgumentException"));
	}

	@Test
	public void sdPathEndsWithSeparatorAndHoldsTheFolders() {
		assertSdPath(activity.getSDPath());
	}
}
