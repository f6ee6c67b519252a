/*
 * Dialog button listener that passes the captured city list to CityDataDownloader.addDownloadQueue
 * and then closes the dialog.
 */
package com.tencent.ixladex.citydownload.download;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

class AddDownloadQueueClickListener implements View.OnClickListener {
    final CityDataDownloader downloader;
    final ArrayList cityList;
    final AlertDialog dialog;

    AddDownloadQueueClickListener(CityDataDownloader downloader,
            ArrayList cityList, AlertDialog dialog) {
        this.downloader = downloader;
        this.cityList = cityList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.downloader.addDownloadQueue(this.cityList);
        // Dismissal runs only after addDownloadQueue returns; if that call throws, the dialog
        // stays open.
        this.dialog.dismiss();
    }
}
