/*
 * Carries the vehicle's driving state inside the app process through LocalBroadcastManager. Code
 * in this package calls sendDriveState, which puts an int into an intent under a fixed action.
 * Each DriveStateBroadcastReceiver subclass registered through the lazily created singleton gets
 * that value back in onDriveStateChanged. The action string and the extra key must match across
 * sending, registering and receiving.
 */
package com.tencent.obd.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class DriveStateBroadcast {
    private static volatile DriveStateBroadcast sInstance = null;

    private static final String TAG = DriveStateBroadcast.class.getSimpleName();
    private DriveStateBroadcast() {
    }

    /**
     * Double-checked lazy creation: the volatile field lets other threads see the finished
     * instance after the unlocked null check.
     */
    public static DriveStateBroadcast getInstance() {
        if (sInstance == null) {
            synchronized (EngineStateBroadcast.class) {
                if (sInstance == null) {
                    sInstance = new DriveStateBroadcast();
                }
            }
        }
        return sInstance;
    }

    public static final int DRIVING_STATE_STOP = 100;
    public static final int DRIVING_STATE_RUNNING = 101;

    /**
     * Package-private, so only code in this package can announce a driving state. The local
     * manager delivers only within this app's process.
     */
    void sendDriveState(Context context, int state) {
        Intent intent = new Intent("ACTION_DRIVE_STATE_BROADCAST");
        intent.putExtra("KEY_DRIVE_STATE", state);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    public void registerBroadcastListener(Context context, DriveStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("ACTION_DRIVE_STATE_BROADCAST"));
    }

    /**
     * Pass the same receiver instance that was given to registerBroadcastListener, or nothing is
     * removed.
     */
    public void unregisterBroadcastListener(Context context, DriveStateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(receiver);
    }

    public static abstract class DriveStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // An intent without the extra reads as DRIVING_STATE_STOP (100), so a missing
                // value counts as stopped.
                int state = intent.getIntExtra("KEY_DRIVE_STATE", DriveStateBroadcast.DRIVING_STATE_STOP);
                onDriveStateChanged(state);
            }
        }

        public abstract void onDriveStateChanged(int state);
    }

}
