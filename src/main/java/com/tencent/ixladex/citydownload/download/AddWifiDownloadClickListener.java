/*
 * Dialog button listener that passes the captured city list to CityDataManager.addWifiDownloadCity
 * and then closes the dialog.
 */
package com.tencent.ixladex.citydownload.download;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.ixladex.citydownload.data.CityDataManager;

import java.util.ArrayList;

class AddWifiDownloadClickListener implements View.OnClickListener {
    final CityDataDownloader downloader;
    final ArrayList cityList;
    final AlertDialog dialog;

    AddWifiDownloadClickListener(CityDataDownloader downloader,
            ArrayList cityList, AlertDialog dialog) {
        this.downloader = downloader;
        this.cityList = cityList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Unlike AddDownloadQueueClickListener, the list goes to the CityDataManager singleton and
        // not to the downloader's addDownloadQueue.
        CityDataManager.getInstance().addWifiDownloadCity(this.cityList);
        this.dialog.dismiss();
    }
}
