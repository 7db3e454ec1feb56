/*
 * Drives MainActivity under Robolectric: before each test, setup takes the activity through
 * create, start and resume. Each test then calls one bridge method. Where the effect may be
 * queued, the test idles the main looper before it checks views, dialogs, the media player's
 * shadow state or log lines. The banner, poster and player fields are read by reflection. The
 * static helpers log, idle and assertSdPath are shared with the other test classes.
 */
package com.vallavan.musicbox;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.mobisage.android.MobiSageAdBanner;
import com.mobisage.android.MobiSageAdPosterListener;
import com.vallavan.AppConnect;

import java.io.File;
import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept so that destroyClosesOfferWallAndRemovesBanner can drive the rest of the lifecycle.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Joins the message of each log line under the tag with "\n", in the order ShadowLog returns
	 * them; a tag with no lines gives "", which the Unity checks rely on.
	 */
	static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	/**
	 * Runs the tasks queued on the main looper that are due now; tasks delayed into the future
	 * stay queued.
	 */
	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * The path must be the external storage root with exactly one separator appended, and all five
	 * folders under VallaVan must exist by the time it is returned.
	 */
	static void assertSdPath(String path) {
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator, path);
		for (String dir : new String[] { "MusicBox", "Pic", "Temp", "Data", "GPY" }) {
			assertTrue(dir, new File(path + "VallaVan" + File.separator + dir).isDirectory());
		}
	}

	@Test
	public void launchKeepsScreenOnSetsUpAdsAndLaysHiddenBannerOverUnity() {
		// Tested as a bit, since other window flags may also be set.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(log("MobiSage").contains("initMobiSageManager YOUR_MOBISAGE_PUBLISHER_ID"));
		// Both lines must appear consecutively and in this order.
		assertTrue(log("AppConnect").contains("getInstance YOUR_APPCONNECT_APP_ID 360\nsetCrashReport false"));
		View adView = getField(activity, "m_adView");
		assertEquals(View.INVISIBLE, adView.getVisibility());
		// The banner view's parent is m_adView, and m_adView's parent's parent is the content
		// view, so the banner sits in a container two levels below content.
		assertSame(adView, ((MobiSageAdBanner) getField(activity, "mBanner")).getAdView().getParent());
		assertSame(activity.findViewById(android.R.id.content), adView.getParent().getParent());
		assertTrue(getField(activity, "mPoster") != null);
	}

	@Test
	public void showInfoShowsDialogWhoseButtonClosesIt() {
		// callInstanceMethod reaches ShowInfo whatever its access, matching it by name and by its
		// three String parameter types.
		callInstanceMethod(activity, "ShowInfo", from(String.class, "Title"), from(String.class, "Text"),
				from(String.class, "OK"));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Text", shadowOf(dialog).getMessage());
		// Only the negative button is read, so ShowInfo must place its single button there.
		Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("OK", button.getText());
		button.performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannerShowsThenHides() {
		View adView = getField(activity, "m_adView");
		activity.setAdVisible();
		idle();
		assertEquals(View.VISIBLE, adView.getVisibility());
		activity.setAdInvisible();
		idle();
		assertEquals(View.INVISIBLE, adView.getVisibility());
	}

	@Test
	public void adSizeIsTheLaidOutAdView() {
		View content = activity.findViewById(android.R.id.content);
		// Without this check, a view never laid out would pass, since 0 equals 0.
		assertTrue(activity.getAdWidth() > 0);
		assertEquals(content.getWidth(), activity.getAdWidth());
		assertEquals(content.getHeight(), activity.getAdHeight());
	}

	@Test
	public void showAdsOffersOpensOfferWall() {
		activity.showAdsOffers();
		idle();
		assertTrue(log("AppConnect").contains("showOffers"));
	}

	@Test
	public void applicationOpensOfferWallOnlyForFalse() {
		// The online parameter comes from a Java system property, so finally clears it to keep it
		// from reaching other tests in the same JVM.
		try {
			System.setProperty("IS_WHITE_USER", "true");
			activity.application();
			idle();
			// The "true" case must run first: the log only grows, so once a showOffers line is
			// present this contains check could no longer fail.
			assertFalse(log("AppConnect").contains("showOffers"));
			System.setProperty("IS_WHITE_USER", "false");
			activity.application();
			idle();
			assertTrue(log("AppConnect").contains("showOffers"));
		} finally {
			System.clearProperty("IS_WHITE_USER");
		}
	}

	@Test
	public void positivePointsReachUnityAndAreSpent() {
		// Launch has already logged this line under the tag "AA".
		assertTrue(log("AA").contains("WAPS获得1:0"));
		assertEquals("", log("Unity"));
		// 10 points must reach Unity as the bare number. Spending 10 then fails, because
		// AppConnect's balance starts at 0 and is never raised here, which gives "spend 10 of 0".
		activity.getUpdatePoints("乐币", 10);
		idle();
		assertEquals("Conf_Singleton.onAppActivatedResponse(10)", log("Unity"));
		assertTrue(log("AA").contains("getUpdatePointsFailed: spend 10 of 0"));
	}

	@Test
	public void posterShowsAndIsRebuiltUntilFiveErrorsInARow() {
		Object first = getField(activity, "mPoster");
		activity.showPoster();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Dismissing fires the close callback, after which the activity must hold a different
		// poster.
		dialog.dismiss();
		idle();
		assertNotSame(first, getField(activity, "mPoster"));
		// Errors 1 through 4 each replace mPoster, so the comparison is true; the fifth leaves it
		// in place, so for n = 5 the comparison must be false.
		for (int n = 1; n <= 5; n++) {
			Object poster = getField(activity, "mPoster");
			((MobiSageAdPosterListener) getField(poster, "listener")).onMobiSagePosterError();
			idle();
			assertEquals(n < 5, poster != getField(activity, "mPoster"));
		}
	}

	@Test
	public void musicMovesPlayerThroughItsStates() {
		// Registers a 60-second media file for this path so that the player can prepare it; the
		// unregistered unknown.mp3 makes initialisation fail.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/song.mp3"), new MediaInfo(60000, 0));
		MediaPlayer player = getField(activity, "m_MediaPlayer");
		ShadowMediaPlayer shadow = Shadow.extract(player);
		activity.InitMusic("/sdcard/song.mp3");
		assertEquals(State.PREPARED, shadow.getState());
		activity.PlayMusic();
		// Advancing the clock 5 seconds moves the playback position past 0 before the pause.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		activity.PauseMusic();
		assertEquals(State.PAUSED, shadow.getState());
		assertTrue(player.getCurrentPosition() > 0);
		// RestartMusic must seek back to 0 while leaving the player paused; idle lets the queued
		// seek complete.
		activity.RestartMusic();
		idle();
		assertEquals(State.PAUSED, shadow.getState());
		assertEquals(0, player.getCurrentPosition());
		activity.PlayMusic();
		assertEquals(State.STARTED, shadow.getState());
		activity.StopMusic();
		assertEquals(State.STOPPED, shadow.getState());
		// A failed initialisation leaves the player in IDLE, and the activity must keep running
		// rather than finish.
		activity.InitMusic("/sdcard/unknown.mp3");
		assertEquals(State.IDLE, shadow.getState());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void sdPathEndsWithSeparatorAndHoldsTheFolders() {
		assertSdPath(activity.getSDPath());
	}

	@Test
	public void getRequstIsLogged() {
		activity.getRequst(true);
		assertTrue(log("AA").endsWith(": true"));
	}

	@Test
	public void destroyClosesOfferWallAndRemovesBanner() {
		// Taken before destroy, so a different instance afterwards shows that the shared one was
		// closed.
		AppConnect appConnect = AppConnect.getInstance(activity);
		View banner = ((MobiSageAdBanner) getField(activity, "mBanner")).getAdView();
		ShadowMediaPlayer player = Shadow.extract(getField(activity, "m_MediaPlayer"));
		// Full teardown: the banner must be detached and the player released, which leaves it in
		// the END state.
		controller.pause().stop().destroy();
		assertTrue(banner.getParent() == null);
		assertEquals(State.END, player.getState());
		assertNotSame(appConnect, AppConnect.getInstance(activity));
	}
}
