/*
 * Handler that runs queued service Intents on the given looper and then stops the service for that
 * start id.
 */
package com.tencent.obd.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler {
	/**
	 * A weak reference, so pending messages do not keep the service alive; if it has been
	 * collected, the message is dropped.
	 */
	private WeakReference<OBDIntentService> serviceRef;

	public ServiceHandler(OBDIntentService service, Looper looper) {
		super(looper);
		serviceRef = new WeakReference<OBDIntentService>(service);
	}

	@Override
	public void handleMessage(Message msg) {
		OBDIntentService service = serviceRef.get();
		if (service != null) {
			service.onHandleIntent((Intent) msg.obj);
			// stopSelf with the start id stops the service only if no later start request has
			// arrived.
			service.stopSelf(msg.arg1);
		}
	}
}
