/*
 * Writes a batch of route heads into the history database through the sync manager's provider
 * helper, with no filtering and no broadcast.
 */
package com.tencent.obd.core;

import android.content.Context;

import com.tencent.obd.core.data.RouteHead;

import java.util.List;

class InsertHistoryTask implements Runnable {
	final HistoryDataSyncManager syncer;
	List<RouteHead> histories;
	Context context;

	InsertHistoryTask(HistoryDataSyncManager syncer, List histories,
			Context context) {
		this.syncer = syncer;
		this.histories = histories;
		this.context = context;
	}

	public void run() {
		syncer.historyProvider.insertHistorys(context, histories);
	}
}
