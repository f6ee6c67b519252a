/*
 * Common contract for upgrade details filled in from a query. It is implemented by H5UpgradeInfo
 * and OBDUpgradeInfo, which both ignore title and mode. UpgradeMode lists the mode values;
 * MODE_FORCE makes AppUpgradeService show a dialog that cannot be cancelled.
 */
package com.tencent.ixladex.upgrade;

public abstract class UpgradeInfo {
    abstract void setTitle(String title);
    abstract String getTitle();
    abstract void setApkVersion(String apkVersion);
    abstract String getApkVersion();
    abstract void setAppVersion(String appVersion);
    abstract void setApkAmount(String apkAmount);
    abstract void setNeedUpgrade(boolean needUpgrade);
    abstract boolean isNeedUpgrade();
    abstract String[] getFeatures();
    abstract void setFeatures(String[] features);
    abstract String getApkUrl();
    abstract void setApkUrl(String apkUrl);
    abstract void setDeviceVersion(String deviceVersion);
    abstract void setTime(String time);
    abstract void setMode(int mode);
    abstract int getMode();

    public abstract static interface UpgradeMode
    {
      public static final int MODE_NORMAL = 0;
      public static final int MODE_FORCE = 1;
    }
}
