/*
 * Broadcasts the protocol link state within the app through LocalBroadcastManager. The singleton's
 * package-private sendProtocolState attaches the state int to an intent under a fixed action.
 * ProtocolStateBroadcastReceiver subclasses registered via registerBroadcastListener read it back
 * and receive it in onProtocolStateChanged. Unregister with the same receiver instance to stop
 * delivery.
 */
package com.tencent.obd.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ProtocolStateBroadcast {
    private static volatile ProtocolStateBroadcast sInstance = null;

    private ProtocolStateBroadcast() {
    }

    /**
     * Created on first use. The volatile field and the locked re-check keep it to a single
     * instance across threads.
     */
    public static ProtocolStateBroadcast getInstance() {
        if (sInstance == null) {
            synchronized (ProtocolStateBroadcast.class) {
                if (sInstance == null) {
                    sInstance = new ProtocolStateBroadcast();
                }
            }
        }
        return sInstance;
    }

    public static final int PROTOCOL_STATE_OFF = 100;
    public static final int PROTOCOL_STATE_ON = 101;

    /**
     * Not public: only classes in this package can report a protocol state change.
     */
    void sendProtocolState(Context context, int state) {
        Intent intent = new Intent("ACTION_PROTOCOL_STATE_BROADCAST");
        intent.putExtra("KEY_PROTOCOL_STATE", state);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    public void registerBroadcastListener(Context context, ProtocolStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("ACTION_PROTOCOL_STATE_BROADCAST"));
    }

    public void unregisterBroadcastListener(Context context, ProtocolStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(receiver);
    }

    public static abstract class ProtocolStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // With no extra present, the state defaults to PROTOCOL_STATE_OFF (100), so
                // listeners treat the link as down.
                int state = intent.getIntExtra("KEY_PROTOCOL_STATE", ProtocolStateBroadcast.PROTOCOL_STATE_OFF);
                onProtocolStateChanged(state);
            }
        }

        public abstract void onProtocolStateChanged(int state);
    }

}
