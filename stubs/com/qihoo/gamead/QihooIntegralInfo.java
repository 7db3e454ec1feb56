// Stand-in for the Qihoo game-ad SDK's points info: it reads the points broadcast's extras "type" (an int) and
// "credit" (a string such as "10乐币").
package com.qihoo.gamead;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class QihooIntegralInfo {
	private final int type;
	private final String credit;

	private QihooIntegralInfo(int type, String credit) {
		this.type = type;
		this.credit = credit;
	}

	public static QihooIntegralInfo parse(Context context, Intent intent) {
		String credit = intent.getStringExtra("credit");
		return credit == null ? null : new QihooIntegralInfo(intent.getIntExtra("type", 0), credit);
	}

	public void displayInfo() {
		Log.i("Qihoo", "type " + type + ", credit " + credit);
	}

	public int getType() {
		return type;
	}

	public String getCredit() {
		return credit;
	}
}
