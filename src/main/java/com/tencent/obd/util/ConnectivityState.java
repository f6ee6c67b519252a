package com.tencent.obd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.ixladex.MapApplication;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityState {
  private static boolean connected = false;
  private static boolean wifiConnected = false;
  private static long checkIntervalMillis = 10 * 1000; // 10s
  private static long lastConnectedCheckTime = 0;
  private static long lastWifiCheckTime = 0;
  private static AtomicBoolean wifiEnabled = new AtomicBoolean(false);

  /**
   * @return true if the connectivity state is currently connected
   */
  public static boolean isConnected() {
    if (System.currentTimeMillis() - lastConnectedCheckTime > checkIntervalMillis) {
      connected = isActiveNetworkConnected(MapApplication
          .getInstance());
      lastConnectedCheckTime = System.currentTimeMillis();
      return connected;
    } else {
      return connected;
    }

  }

  /**
   * @return true if the connectivity state is currently wifi
   */
  public static boolean isWifi() {
    if (System.currentTimeMillis() - lastWifiCheckTime > checkIntervalMillis) {
      wifiConnected = isWifiEnabled(MapApplication
          .getInstance());
      lastWifiCheckTime = System.currentTimeMillis();
      return wifiConnected;
    } else {
      return wifiConnected;
    }
  }
  
  /**
   * 判断当前wifi开关状态
   */
  public static boolean isWifiEnable() {
    return wifiEnabled.get();
  }
  
  /**
   * 记录wifi开关状态
   */
  public static void setWifiEnable(boolean newEnable) {
    wifiEnabled.compareAndSet(!newEnable, newEnable);
  }

  /**
   * @return Returns the lower-case name of the active network type (the extra info for mobile networks), or null
   */
  public static String getNetWorkType() {
    return getActiveNetworkTypeName(MapApplication
        .getInstance());
  }

  private static String getActiveNetworkTypeName(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);

    if (connectivityManager == null) {
      return null;
    }

    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    if (info == null) {
      return null;
    }

    String type = info.getTypeName();
    if (type == null) {
      return null;
    }

    if (type.toLowerCase().contains("mobile")) {
      type = info.getExtraInfo();
    }

    if (type == null) {
      return null;
    }
    return type.toLowerCase();
  }

  /**
   * @param context
   * @return true if the wifi network is currently connected
   */
  public static boolean isWifiEnabled(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);

    if (connectivityManager == null) {
      return false;
    }

    NetworkInfo info = connectivityManager
        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    return info != null && info.isConnected();

  }

  /**
   * @param context
   * @return true if the active network is connected and available to be
   *         transfered data.
   */
  private static boolean isActiveNetworkConnected(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);

    if (connectivityManager == null) {
      return false;
    }

    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

}
