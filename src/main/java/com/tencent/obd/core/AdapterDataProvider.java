/*
 * Timer callback that, on each tick, asks its TpmsDataReader to request a tire-pressure read,
 * passing no result receiver.
 */
package com.tencent.obd.core;

import android.content.Context;

import com.tencent.obd.core.timer.TimerProcesser;

/**
 * TIMER进程序，用于发送读取数据的请求
 * 
 */
class AdapterDataProvider extends TimerProcesser {
	final TpmsDataReader reader;
	final Context context;

	AdapterDataProvider(TpmsDataReader reader, Context context) {
		this.reader = reader;
		this.context = context;
	}

	@Override
	public void doProcess() {
		reader.readTpmsData(context, null);
	}
}
