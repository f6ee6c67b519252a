/*
 * Timer callback that, on each tick, starts OBDIntentService with the read-instant-data action. It
 * sets the is-check-state extra to true, which flags the request as a state check.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.timer.TimerProcesser;

/** 定时发送读取实时数据以检查状态的请求 */
class PrimaryClickHandler extends TimerProcesser {
	final StateCheckPollingManager manager;
	final Context context;
	PrimaryClickHandler(StateCheckPollingManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}
	
	@Override
	public void doProcess() {
		context.startService(new Intent(context, OBDIntentService.class)
		.setAction("com.tencent.ixladex.extra.ACTION_READ_INSTANT_DATA")
		.putExtra("com.tencent.ixladex.EXTRA_IS_CHECK_STATE", true));
	}
}
