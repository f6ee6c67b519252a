/*
 * Android Handler, bound by super() to the creating thread's looper, that stores a command and
 * ignores every message.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;
import android.os.Message;

class CongestionReporterHandler extends Handler {

	final CongestionReporterCommand command;

	CongestionReporterHandler(CongestionReporterCommand command) {
		super();

		this.command = command;
	}


	@Override
	public void handleMessage(Message msg) {
	}

}
