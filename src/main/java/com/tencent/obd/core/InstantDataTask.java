/*
 * Timer job that asks OBDIntentService, through an Intent, to read instant data on each tick.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.timer.TimerProcesser;

class InstantDataTask extends TimerProcesser {
	final InstantDataReader reader;
	final Context context;

	InstantDataTask(InstantDataReader reader, Context context) {
		this.reader = reader;
		this.context = context;
	}

	public void doProcess() {
		Intent service = new Intent(context, OBDIntentService.class);
		// The action string is what selects instant-data reading in the service.
		service.setAction("com.tencent.ixladex.extra.ACTION_READ_INSTANT_DATA");
		context.startService(service);
	}
}
