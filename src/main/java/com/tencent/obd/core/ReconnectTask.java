/*
 * Timer job that limits reconnection attempts using the manager's reconnectCount, asking
 * OBDIntentService to rebuild the connection on each tick that still has attempts left.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.timer.TimerProcesser;

class ReconnectTask extends TimerProcesser {

	final OBDManager manager;
	final Context context;

	ReconnectTask(OBDManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public void doProcess() {
		// Decrements before checking, so a count of 3 sends two rebuild requests and stops the
		// timer on the third tick.
		manager.reconnectCount--;
		if (manager.reconnectCount <= 0) {
			manager.reconnectTimer.stopTimer();
		} else {
			Intent service = new Intent(context, OBDIntentService.class);
			service.setAction("com.tencent.ixladex.extra.ACTION_REBUILD_CONNECTION");
			context.startService(service);
		}

	}
}
