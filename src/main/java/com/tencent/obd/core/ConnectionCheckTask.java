/*
 * Timer job that, on every tick, has the manager read history data using the stored context.
 */
package com.tencent.obd.core;

import android.content.Context;

import com.tencent.obd.core.timer.TimerProcesser;

class ConnectionCheckTask extends TimerProcesser {
	final OBDManager manager;
	final Context context;

	ConnectionCheckTask(OBDManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public void doProcess() {
		manager.readHistoryData(context);
	}
}
