/*
 * Timer job that starts OBDIntentService with the fusion-data action on every tick, so the fetch
 * itself runs inside the service.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.timer.TimerProcesser;

class FusionFetchTask extends TimerProcesser {
	final FusionManager fusionManager;
	final Context context;

	FusionFetchTask(FusionManager fusionManager, Context context) {
		this.fusionManager = fusionManager;
		this.context = context;
	}

	public void doProcess() {

		// A new Intent is built each tick; the action string is what selects the work in the
		// service.
		Intent service = new Intent(context, OBDIntentService.class);
		service.setAction("com.tencent.ixladex.extra.ACTION_GET_FUSION_DATA");
		context.startService(service);
	}
}
