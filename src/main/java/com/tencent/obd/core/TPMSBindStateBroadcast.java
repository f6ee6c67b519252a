/*
 * Sends the tyre pressure sensors' bind state through LocalBroadcastManager as an int extra, and
 * hands each received state to a subclass callback. The action string and the extra key tie the
 * sender to the receivers.
 */
package com.tencent.obd.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Relays the tyre pressure sensors' bind state in-process: 101 bound, 100 not.
 */
public class TPMSBindStateBroadcast {
    /**
     * volatile lets a thread that skips the lock still see a fully built instance.
     */
    private static volatile TPMSBindStateBroadcast instance;

    public static TPMSBindStateBroadcast getInstance() {
        if (instance == null) {
            synchronized (TPMSBindStateBroadcast.class) {
                // Checked again under the lock so that racing threads build only one instance.
                if (instance == null) {
                    instance = new TPMSBindStateBroadcast();
                }
            }
        }
        return instance;
    }

    private TPMSBindStateBroadcast() {
    }

    void broadcastTPMSState(Context context, int state) {
        Intent intent = new Intent("ACTION_TPMS_STATE_BROADCAST");
        intent.putExtra("KEY_TPMS_STATE", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void registerBroadcastListener(Context context, TPMSStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("ACTION_TPMS_STATE_BROADCAST"));
    }

    /**
     * Pair each register call with this one when the listener's owner goes away, or
     * LocalBroadcastManager keeps holding the receiver.
     */
    public void unregisterBroadcastListener(Context context, TPMSStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static abstract class TPMSStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // An intent without the extra yields 100, so it reads as not bound.
                onTPMSStateChanged(intent.getIntExtra("KEY_TPMS_STATE", 100));
            }
        }

        public abstract void onTPMSStateChanged(int state);
    }
}
