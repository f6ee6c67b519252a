/*
 * Publishes engine on/off changes to listeners in the same process via LocalBroadcastManager.
 * Package code calls sendEngineState on the singleton, which wraps the state int in an intent
 * under a fixed action. Subclasses of EngineStateBroadcastReceiver, registered and unregistered
 * through this class, unpack the value and receive it in onEngineStateChanged.
 */
package com.tencent.obd.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class EngineStateBroadcast {
    private static volatile EngineStateBroadcast sInstance = null;

    private EngineStateBroadcast() {
    }

    /**
     * Lazy singleton. The second null check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static EngineStateBroadcast getInstance() {
        if (sInstance == null) {
            synchronized (EngineStateBroadcast.class) {
                if (sInstance == null) {
                    sInstance = new EngineStateBroadcast();
                }
            }
        }
        return sInstance;
    }

    public static final int ENGINE_STATE_OFF = 100;
    public static final int ENGINE_STATE_ON = 101;

    /**
     * Only reachable from this package, so outside code can listen but cannot send engine states.
     */
    void sendEngineState(Context context, int state) {
        Intent intent = new Intent("ACTION_ENGINE_STATE_BROADCAST");
        intent.putExtra("KEY_ENGINE_STATE", state);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    public void registerBroadcastListener(Context context, EngineStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("ACTION_ENGINE_STATE_BROADCAST"));
    }

    public void unregisterBroadcastListener(Context context, EngineStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(receiver);
    }

    public static abstract class EngineStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra falls back to ENGINE_STATE_OFF (100), so a malformed intent
                // reports the engine as off.
                int state = intent.getIntExtra("KEY_ENGINE_STATE", EngineStateBroadcast.ENGINE_STATE_OFF);
                onEngineStateChanged(state);
            }
        }

        public abstract void onEngineStateChanged(int state);
    }

}
