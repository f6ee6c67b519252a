/*
 * Classifies the device's active network into one of five int constants by asking
 * ConnectivityManager through the application context. A missing or disconnected network gives
 * NONE, a Wi-Fi network gives WIFI, and any other connected network is sorted by its subtype into
 * 3G, 4G or, by default, 2G.
 */
package com.tencent.ixladex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.ixladex.MapApplication;

/**
 * The kind of the active network: NONE, 2G, 3G, 4G or Wi-Fi.
 */
public class NetTypeUtil {

    /**
     * The mobile values equal their generation number, so 1 is never returned.
     */
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_2G = 2;
    public static final int NET_TYPE_3G = 3;
    public static final int NET_TYPE_4G = 4;
    public static final int NET_TYPE_WIFI = 5;

    public static int getNetType() {
        ConnectivityManager manager = (ConnectivityManager) MapApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when no network is active, which the next check
        // maps to NONE.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_TYPE_WIFI;
        }
        // Any subtype not listed below, including an unknown one on a non-Wi-Fi connection, ends
        // in the default and is reported as 2G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NET_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_TYPE_4G;
            default:
                return NET_TYPE_2G;
        }
    }
}
