/*
 * Network callback for the city version request. It clears the checking flag first, then on return
 * code 0 has the downloader parse the payload and reports success or failure to the listener.
 */
package com.tencent.ixladex.citydownload.download;

import android.content.Context;

import com.tencent.ixladex.citydownload.QDataVersionManager;
import com.tencent.ixladex.citydownload.QDataVersionManager.ICheckUpdateListener;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

class CityVersionCheckCallback extends NetUser {
    final CityDataDownloader downloader;
    final ICheckUpdateListener listener;
    final Context context;

    CityVersionCheckCallback(CityDataDownloader downloader, ICheckUpdateListener listener,
            Context context) {
        this.downloader = downloader;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResult(int returnCode, byte[] data, String result) {
        // Cleared before any outcome is known, so it is reset even when parsing below fails or no
        // listener is set.
        QDataVersionManager.getInstance().setCityVerChecking(false);

        if (returnCode == 0) {
            LogUtil.i(this.downloader.tag, "requestDataVer() ,returnCode = "
                    + returnCode);
            // With a null listener, a success code skips parsing completely, so the version data
            // is not refreshed.
            if (this.listener != null) {
                try {
                    this.downloader.parseCityVerAndRefresh(this.context,
                            data);
                    // Marked as checked only after parseCityVerAndRefresh returns normally; any
                    // exception there leads to onVersionCheckedFail instead.
                    QDataVersionManager.getInstance().setmHasCityVersionChecked(
                            true);
                    this.listener.onUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.listener.onVersionCheckedFail();
                }
            }
        } else if (this.listener != null) {
            // Any non-zero return code reports failure without parsing the data.
            this.listener.onVersionCheckedFail();
        }
    }
}
