/*
 * Timer job that asks OBDIntentService to read trouble codes on each tick.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.timer.TimerProcesser;

class TroubleCodeReadTask extends TimerProcesser {
	final OBDManager manager;
	final Context context;

	TroubleCodeReadTask(OBDManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public void doProcess() {
		Intent service = new Intent(context, OBDIntentService.class);
		// The flag is false, so trouble codes read on this timer are processed without a server
		// query.
		service.putExtra("com.tencent.ixladex.EXTRA_IS_NEED_QUERY_FROM_SERVER", false);
		service.setAction("com.tencent.ixladex.extra.ACTION_READ_TROUBLE_CODE");
		context.startService(service);
	}
}
