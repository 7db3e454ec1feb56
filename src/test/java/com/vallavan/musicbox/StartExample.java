package com.vallavan.musicbox;

import static com.vallavan.musicbox.MainActivityTest.idle;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: does Unity's part and no more. It launches both activities, calls their bridge methods by name as the
 * game's scripts do, delivers one points broadcast as the ad network would, and prints each answer and every log line.
 * Run it with: mvn -B test -Dtest=StartExample -Dmusic=/sdcard/Music/song.mp3
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	private static void call(Activity activity, String name, Object... args) throws Exception {
		for (Method method : activity.getClass().getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				Object answer = method.invoke(activity, args);
				idle();
				System.out.println(activity.getClass().getSimpleName() + "." + name
						+ (method.getReturnType() == void.class ? "" : " -> " + answer));
			}
		}
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		String music = System.getProperty("music", "/sdcard/Music/song.mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new MediaInfo(180000, 0));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		call(main, "ShowInfo", "MusicBox", "Welcome", "OK");
		call(main, "getSDPath");
		call(main, "getDevID");
		call(main, "getUuid");
		call(main, "setAdVisible");
		call(main, "getAdWidth");
		call(main, "getAdHeight");
		call(main, "showAdsOffers");
		call(main, "application");
		call(main, "showPoster");
		call(main, "getRequst", true);
		call(main, "InitMusic", music);
		call(main, "PlayMusic");

		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		call(entry, "showAdsOffers");
		call(entry, "getUuid");

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.qihoo.gamead.INTEGRAL")
				.putExtra("type", 5).putExtra("credit", "10乐币"));
		idle();
	}
}
