/*
 * Exposes whether mobile data is suspended as a volatile flag. DataConnectionListener writes it
 * from telephony callbacks, and isDataSuspended reads it. The flag stays false until
 * startListening has registered the listener and a state change arrives.
 */
package com.tencent.halley.downloader.network;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.halley.downloader.core.DownloaderBootstrap;

/**
 * 移动网络数据连接是否挂起的开关
 */
public final class DataSuspendMonitor {
    static volatile boolean dataSuspended = false;
    private static PhoneStateListener dataListener = new DataConnectionListener();

    /**
     * 开始监听PhoneState是否为DATA_SUSPENDED
     */
    public synchronized static void startListening() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) DownloaderBootstrap.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, such as a missing Context or telephony service, is swallowed and
            // leaves the flag false.
            telephonyManager.listen(dataListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        } catch (Exception e) {
        }
    }

    /**
     * 判断PhoneState是否为DATA_SUSPENDED
     * @return true or false
     */
    public static boolean isDataSuspended() {
        return dataSuspended;
    }
}
