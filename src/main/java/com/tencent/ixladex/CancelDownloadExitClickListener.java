/*
 * Handles the click that drops active downloads and exits: it saves the download list, cancels
 * every download and the notification, closes the dialog, then exits the map activity.
 */
package com.tencent.ixladex;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.ixladex.citydownload.data.DownloadListManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;

class CancelDownloadExitClickListener implements View.OnClickListener
{
	final MapActivity mapActivity;
	final AlertDialog dialog;

	CancelDownloadExitClickListener(MapActivity mapActivity,
			AlertDialog dialog) {
		this.mapActivity = mapActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The list is handed to DownloadListManager before cancelAll runs on the downloader.
		DownloadListManager.getInstance().addRecordDownloadQueue(
				CityDataDownloader.getInstance().mDownloadList);
		CityDataDownloader.getInstance().cancelAll();
		CityDataDownloader.getInstance().cancelNotification();
		dialog.dismiss();
		mapActivity.exit();
	}

}
