/*
 * Receives connection state broadcasts and has the activity refresh its FM layout on every change,
 * whatever the new state value is.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.obd.core.ConnectionStateBroadcast;

class ConnectionStateReceiver extends ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver {

    final RadioBroadcastingActivity activity;

    ConnectionStateReceiver(final RadioBroadcastingActivity act) {
        this.activity = act;
    }

    @Override
    public void onConnectionStateChanged(int state) {
        activity.refreshFmLayout();
    }

}
