/*
 * Tracks, in static flags, whether the city data version has been checked and whether a check is
 * running. If the version was already checked, checkUpdate calls onUpdate at once. Otherwise it
 * marks a check as running and hands the listener to CityDataDownloader.requestDataVer. Callers
 * clear or set the flags through the setters. Because the flags are static, the constructor resets
 * them when the singleton is first created.
 */
package com.tencent.ixladex.citydownload;

import android.content.Context;

import com.tencent.ixladex.citydownload.download.CityDataDownloader;

public class QDataVersionManager {
    private static boolean cityVerChecking;
    private static boolean hasCityVersionChecked;
    private static QDataVersionManager instance = null;

    private QDataVersionManager() {
        hasCityVersionChecked = false;
        cityVerChecking = false;
    }

    public static QDataVersionManager getInstance() {
        if (instance == null) {
            instance = new QDataVersionManager();
        }
        return instance;
    }

    /**
     * The listener must not be null when the version was already checked, since it is called right
     * away.
     */
    public void checkUpdate(final Context context, final ICheckUpdateListener listener) {
        if (hasCityVersionChecked) {
            listener.onUpdate();
        } else {
            cityVerChecking = true;
            CityDataDownloader downloader = CityDataDownloader.getInstance();
            downloader.requestDataVer(context, listener);
        }
    }

    public boolean ismHasCityVersionChecked() {
        return hasCityVersionChecked;
    }

    public void setmHasCityVersionChecked(boolean mHasCityVersionChecked) {
        QDataVersionManager.hasCityVersionChecked = mHasCityVersionChecked;
    }


    public static boolean isCityVerChecking() {
        return cityVerChecking;
    }

    public static void setCityVerChecking(boolean cityVerChecking) {
        QDataVersionManager.cityVerChecking = cityVerChecking;
    }

    public interface ICheckUpdateListener {
        public void onUpdate();
        public void onVersionCheckedFail();
    }
}
