/*
 * Turns vehicle trouble-code levels into notifications through the activity: levels 100 and 101
 * post a ticker notification that opens the fault message screen, each with its own texts, and 102
 * cancels notification 10001. Any other level is only logged.
 */
package com.tencent.ixladex;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.activity.ObdFaultMessageActivity;
import com.tencent.obd.core.TroubleCodeBroadcast;

class TroubleCodeReceiver extends TroubleCodeBroadcast.TCBroadcastReceiver {
	/**
	 * Held strongly, so the receiver keeps the activity reachable for as long as it lives.
	 */
	final MapActivity activity;

	TroubleCodeReceiver(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTroubleCodeCome(int troubleCodeLevel) {
		IxlaDexLog.i("TC", "MapActivity::TroubleCodeReceiver::troubleCodeLevel = " + troubleCodeLevel);
		if (100 == troubleCodeLevel) {
			Intent intent = new Intent(activity, ObdFaultMessageActivity.class);
			intent.setAction("com.tencent.obd.troublenotify");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.showTickerNotification(intent, activity.getString(R.string.obd_trouble_1),
					activity.getString(R.string.obd_safe_scan_result_2), activity.getString(R.string.obd_trouble_1));
		} else if (101 == troubleCodeLevel) {
			// Same action and flags as level 100; only the title and text strings differ.
			Intent intent = new Intent(activity, ObdFaultMessageActivity.class);
			intent.setAction("com.tencent.obd.troublenotify");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.showTickerNotification(intent, activity.getString(R.string.obd_trouble_2),
					activity.getString(R.string.obd_safe_scan_result_1), activity.getString(R.string.obd_trouble_2));
		} else if (102 == troubleCodeLevel) {
			NotificationManager mNotifiManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifiManager.cancel(10001);
		}
	}
}
