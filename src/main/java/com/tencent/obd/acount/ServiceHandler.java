/*
 * Runs queued start requests on the service's worker looper: each message's Intent goes to
 * onHandleIntent, then stopSelf is called with the message's start id.
 */
package com.tencent.obd.acount;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler {

    /**
     * Weak, so queued messages do not keep a destroyed service alive; if it has been collected,
     * the message is dropped without calling stopSelf.
     */
    private WeakReference<OBDAccountService> serviceRef;

    public ServiceHandler(OBDAccountService handleIntentService, Looper looper) {
        super(looper);
        this.serviceRef = new WeakReference<OBDAccountService>(handleIntentService);
    }

    @Override
    public void handleMessage(Message msg) {
    	OBDAccountService service = serviceRef.get();
        if (service != null) {
            service.onHandleIntent((Intent) msg.obj);
            service.stopSelf(msg.arg1);
        }
    }
}
