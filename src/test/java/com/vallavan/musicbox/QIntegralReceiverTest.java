/*
 * Sends the points broadcast to whatever listens for its action and checks what reaches Unity. A
 * type-3 broadcast and a type-5 one without a credit pass nothing on, while a type-5 credit of
 * "10乐币" arrives as "10" with its unit removed.
 */
package com.vallavan.musicbox;

import static com.vallavan.musicbox.MainActivityTest.idle;
import static com.vallavan.musicbox.MainActivityTest.log;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QIntegralReceiverTest {
	private static final String ACTION = "com.qihoo.gamead.INTEGRAL";

	@Test
	public void activationCreditReachesUnityWithoutItsUnit() {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent(ACTION).putExtra("type", 3).putExtra("credit", "10乐币"));
		context.sendBroadcast(new Intent(ACTION).putExtra("type", 5));
		idle();
		// Both earlier broadcasts are handled by this single idle, so an empty Unity log shows
		// that neither of them was passed on.
		assertEquals("", log("Unity"));
		context.sendBroadcast(new Intent(ACTION).putExtra("type", 5).putExtra("credit", "10乐币"));
		idle();
		assertEquals("Conf_Singleton.onAppActivatedResponse(10)", log("Unity"));
	}
}
