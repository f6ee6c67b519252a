/*
 * Tracks the device's current network in static fields: an APN label, a numeric network type,
 * whether a carrier proxy is needed, and a signal level. init reads the state once, then registers
 * a connectivity broadcast receiver that reruns updateApn on each change, and a telephony listener
 * that keeps gsmSignalLevel current. Other classes read the results through the getters, and
 * ScheduleController uses apn directly as the key for its per-network URL lists. init needs
 * DownloaderBootstrap to already hold a Context, because both it and updateApn fetch system
 * services from it.
 */
package com.tencent.halley.downloader.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.halley.downloader.core.DownloaderBootstrap;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;

/**
 * APN信息管理。
 */
public class ApnManager {
    private static String cmwapApn = "cmwap";
    private static String threeGwapApn = "3gwap";
    private static String uniwapApn = "uniwap";
    private static String ctwapApn = "ctwap";
    /**
     * Read from any thread without locking; volatile makes a write in updateApn visible to those
     * readers at once.
     */
    private static volatile boolean networkOk = true;
    /**
     * On mobile networks this is the trimmed, lower-cased extra info; on wifi it is "wifi_" plus
     * the SSID, so each wifi network gets its own key. It is empty when there is no usable
     * network.
     */
    public static String apn = "";
    private static int netType = 0; // 0,none; 1, wifi；2,GPRS/EDGE/CDMA移动网络；3,其他移动网络；
    private static boolean proxyEnabled = false;
    private static String proxyAddress = "";

    public static int gsmSignalLevel = 0;
    /**
     * This level runs from 0 to 4, while gsmSignalLevel runs from 0 to 5; getSignalLevel chooses
     * between them by netType.
     */
    private static int wifiSignalLevel = 0;
    /**
     * One shared receiver instance, registered in init.
     */
    private static BroadcastReceiver networkChangeReceiver = new NetworkChangeReceiver();

    /**
     * Maps dBm linearly onto 0..5. At -105 or below the level is 0, and at -85 or above it is 5.
     * Between those, (dBm+105)*5/20 is truncated, so -95 gives 2 (from 2.5) and -86 gives 4 (from
     * 4.75); the in-between range never yields 5.
     */
    public static int toSignalLevel(int dBm) {
        int level;
        if (dBm <= -105) {
            level = 0;
        } else if (dBm >= -85) {
            level = 5;
        } else {
            int offset = (int) ((float) (dBm + 105) * 5 / 20);
            level = offset;
        }

        return level;
    }


    public static void init() {

        // Reading the state before registering means the fields are filled even before the first
        // broadcast arrives.
        updateApn();
        logApnInfo();

        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        DownloaderBootstrap.getContext().registerReceiver(networkChangeReceiver, mFilter);
        TelephonyManager tm = (TelephonyManager) DownloaderBootstrap.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            SignalStrengthListener mPhoneStateListener = new SignalStrengthListener();
            // SignalStrengthListener overrides only onSignalStrengthsChanged, so service-state
            // events fall through to the base class.
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }

    /**
     * Sets a default route proxy on port 80 only when the last update chose a carrier proxy.
     * Otherwise the client is left untouched, so a proxy set on it earlier is not cleared.
     */
    public static void applyProxy(HttpClient httpClient) {
        if (proxyEnabled && !TextUtils.isEmpty(proxyAddress)) {
            HttpHost proxy = new HttpHost(proxyAddress, 80);
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            DebugSwitch.log("DownloaderApn", "setProxy... sProxyAddress:" + proxyAddress + ",apn:" + apn);
        }
    }


    /**
     * Lets a call that arrives while an update is running return at once instead of waiting on the
     * class lock.
     */
    private static volatile boolean updating = false;

    public static void updateApn() {
        DebugSwitch.debug("DownloaderApn", "updateApn");
        // A skipped call does not refresh any field; it relies on the running update to reflect
        // the current network.
        if (updating) {
            return;
        }
        updating = true;
        synchronized (ApnManager.class) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) DownloaderBootstrap.getContext().getSystemService(Context
                                                                                                                                  .CONNECTIVITY_SERVICE);
                // Without a connectivity service or an active network, every field falls back to
                // "no network", including networkOk.
                if (connectivity == null) {
                    apn = "";
                    netType = 0;
                    proxyEnabled = false;
                    proxyAddress = "";
                    networkOk = false;
                    return;
                }

                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null) {
                    apn = "";
                    netType = 0;
                    proxyEnabled = false;
                    proxyAddress = "";
                    networkOk = false;
                    return;
                }

                // Connectivity is judged by the active network alone; the fields below still
                // describe that network even when it is not connected.
                if (info.isConnected()) {
                    networkOk = true;
                } else {
                    networkOk = false;
                }

                int nType = info.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                    proxyEnabled = false;
                    proxyAddress = "";
                    WifiManager wifiManager = (WifiManager) DownloaderBootstrap.getContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // A null BSSID means no access point is associated, so the previous
                    // wifiSignalLevel is kept.
                    String macAddress = wifiInfo.getBSSID();
                    if (macAddress != null) {
                        int strength = wifiInfo.getRssi();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            wifiSignalLevel = WifiManager.calculateSignalLevel(strength, 5);
                        } else {
                            if (strength <= -100) {
                                wifiSignalLevel = 0;
                            } else if (strength >= -55) {
                                wifiSignalLevel = 4;
                            } else {
                                wifiSignalLevel = (int) ((strength + 100.0F) * (5 - 1) / 45);
                            }
                        }
                    }
                    apn = "wifi_" + wifiInfo.getSSID();
                } else {
                    String temp = info.getExtraInfo();
                    // With no extra info the fields reset to "no network", but networkOk keeps the
                    // value set from isConnected above.
                    if (temp == null) {
                        apn = "";
                        netType = 0;
                        proxyEnabled = false;
                        proxyAddress = "";
                        return;
                    }

                    // Lower-casing lets the substring checks below match regardless of case. The
                    // first match in the order 3gwap, cmwap, uniwap, ctwap decides the proxy.
                    apn = temp.trim().toLowerCase();
                    // Only mobile networks change netType here: GPRS, EDGE and CDMA count as 2,
                    // and every other subtype counts as 3.
                    if (nType == ConnectivityManager.TYPE_MOBILE) {
                        int subType = info.getSubtype();
                        if (TelephonyManager.NETWORK_TYPE_GPRS == subType || TelephonyManager.NETWORK_TYPE_EDGE == subType || TelephonyManager
                                .NETWORK_TYPE_CDMA == subType) {
                            netType = 2;
                        } else {
                            netType = 3;
                        }
                    }

                    // wap类apn需要走运营商代理
                    if (apn.contains(threeGwapApn)) {
                        proxyEnabled = true;
                        proxyAddress = "10.0.0.172";

                    } else if (apn.contains(cmwapApn)) {
                        proxyEnabled = true;
                        proxyAddress = "10.0.0.172";
                    } else if (apn.contains(uniwapApn)) {
                        proxyEnabled = true;
                        proxyAddress = "10.0.0.172";
                    } else if (apn.contains(ctwapApn)) {
                        proxyEnabled = true;
                        proxyAddress = "10.0.0.200";
                    } else {
                        proxyEnabled = false;
                        proxyAddress = "";
                    }
                }
            } catch (Exception e) {
                // Any failure resets the fields to "no network" except networkOk, which keeps
                // whatever was last written.
                e.printStackTrace();
                apn = "";
                netType = 0;
                proxyEnabled = false;
                proxyAddress = "";
            } finally {
                // Cleared in finally so that early returns and exceptions both reopen updateApn
                // for the next caller.
                updating = false;
            }
        }
    }


    /**
     * Types 2 and 3 are both the mobile classes set in updateApn, so this is true for any mobile
     * network classified there, not only GPRS, EDGE and CDMA.
     */
    public static boolean isSlowMobileNetwork() {
        return netType == 2 || netType == 3;
    }

    public static boolean isUsingProxy() {
        return proxyEnabled;
    }

    public static int getNetType() {
        return netType;
    }

    /**
     * Wifi (type 1) returns the 0..4 wifi level. Every other type, including no network, returns
     * the last GSM level from 0 to 5.
     */
    public static int getSignalLevel() {
        if (netType == 1) {
            return wifiSignalLevel;
        } else {
            return gsmSignalLevel;
        }
    }

    public static boolean isNetworkOk() {
        return networkOk;
    }

    public static void logApnInfo() {
        DebugSwitch.debug("DownloaderApn", "showApnInfo... Apn:" + apn + ",sIsNetworkOk:" + networkOk + ",sNetType:" + netType + ",sIsProxy:"
                                           + proxyEnabled + ",sProxyAddress:" + proxyAddress);
    }


}
