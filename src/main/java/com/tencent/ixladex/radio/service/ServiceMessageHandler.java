/*
 * Runs queued start requests for the service on the given looper. It stores arg1 as the service's
 * startId before passing obj, which must be an Intent, to handleIntent.
 */
package com.tencent.ixladex.radio.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceMessageHandler extends Handler {

	final RadioBroadcastingService service;

	public ServiceMessageHandler(RadioBroadcastingService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	public void handleMessage(Message msg) {
		service.startId = msg.arg1;
		service.handleIntent((Intent) msg.obj);
	}

}
