/*
 * Handles credit broadcasts from the ad agent. For type 5 events only, it sends the credited
 * amount to Unity's Conf_Singleton object through onAppActivatedResponse.
 */
package com.vallavan.musicbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamead.QihooIntegralInfo;
import com.unity3d.player.UnityPlayer;

public class QIntegralReceiver extends BroadcastReceiver {
	private static final String TAG = "QIntegralReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		QihooIntegralInfo info = QihooIntegralInfo.parse(context, intent);
		if(info != null) {
			info.displayInfo();
			if(5 == info.getType()) {
				String needPoint = info.getCredit();
				// Removes the currency label so Unity receives only the numeric amount.
				needPoint = needPoint.replace("乐币", "");
				String result = "亲，您成功激活了一个应用，赠送: " + needPoint; 
				Log.i(TAG, result);
				UnityPlayer.UnitySendMessage("Conf_Singleton", "onAppActivatedResponse", needPoint);
			} 
		}
	}
}
