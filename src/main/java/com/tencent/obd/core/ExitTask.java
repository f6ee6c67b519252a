/*
 * Timer callback that, on each tick, asks OBDIntentService to read VOC data. It starts the service
 * with the read-VOC action using the held context.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.timer.TimerProcesser;

/**
 * TIMER进程序，用于发送读取数据的请求
 * 
 */
class ExitTask extends TimerProcesser {
	
	final VocDataReader reader;
	final Context context;
	
	ExitTask(VocDataReader reader, Context context) {
		this.reader = reader;
		this.context = context;
	}
	
	@Override
	public void doProcess() {
		this.context.startService(new Intent(this.context, OBDIntentService.class).setAction(
				"com.tencent.ixladex.extra.ACTION_READ_VOC_DATA"));
	}
}
