/*
 * Sends a stored drive's summary through LocalBroadcastManager, so only receivers in this process
 * get it, and turns each received intent back into an ObdDrivingData for a subclass callback. The
 * sender and the receivers meet on one action string and one extra key, so both must change
 * together.
 */
package com.tencent.obd.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.obd.vo.ObdDrivingData;

/**
 * Tells in-process listeners that a finished drive was stored, with its summary.
 */
public class RecordCreateBroadcast {
    /**
     * volatile lets a thread that skips the lock still see a fully built instance.
     */
    private static volatile RecordCreateBroadcast instance;

    public static RecordCreateBroadcast getInstance() {
        if (instance == null) {
            synchronized (RecordCreateBroadcast.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one instance.
                if (instance == null) {
                    instance = new RecordCreateBroadcast();
                }
            }
        }
        return instance;
    }

    private RecordCreateBroadcast() {
    }

    void broadcastRecordCreate(Context context, ObdDrivingData data) {
        Intent intent = new Intent("ACTION_RECORD_CREATE_BROADCAST");
        // Put in as a Serializable extra, which is why ObdDrivingData implements Serializable.
        intent.putExtra("KEY_RECORD", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void registerBroadcastListener(Context context, RecordCreateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("ACTION_RECORD_CREATE_BROADCAST"));
    }

    /**
     * Pair each register call with this one when the listener's owner goes away, or
     * LocalBroadcastManager keeps holding the receiver.
     */
    public void unregisterBroadcastListener(Context context, RecordCreateBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static abstract class RecordCreateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                onRecordCreate((ObdDrivingData) intent.getSerializableExtra("KEY_RECORD"));
            }
        }

        public abstract void onRecordCreate(ObdDrivingData data);
    }
}
