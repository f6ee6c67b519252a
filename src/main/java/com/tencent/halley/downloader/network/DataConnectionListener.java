package com.tencent.halley.downloader.network;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Mirrors the telephony data-connection state into DataSuspendMonitor.dataSuspended. The flag is
 * true only while the state is DATA_SUSPENDED and false for every other state;
 * DataSuspendMonitor.startListening registers this listener.
 */
final class DataConnectionListener extends PhoneStateListener {

    @Override
    public final void onDataConnectionStateChanged(int state) {
        DebugSwitch.log("DownloaderPhoneCallState", "onDataConnectionStateChanged, state:" + state);
        super.onDataConnectionStateChanged(state);
        DataSuspendMonitor.dataSuspended = (state == TelephonyManager.DATA_SUSPENDED);
        DebugSwitch.log("DownloaderPhoneCallState", "sIsDataSuspend:" + DataSuspendMonitor.dataSuspended);
    }
}
