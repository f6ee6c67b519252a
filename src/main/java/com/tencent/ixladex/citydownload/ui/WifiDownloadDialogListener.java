/*
 * Answers the download confirm dialog for one city. Confirming logs a download event, queues the
 * city at once, refreshes the manager list and lets the activity refresh when it is the current
 * city. Cancelling logs the event with the other flags and adds the city to the WiFi download
 * list.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;

class WifiDownloadDialogListener implements IDialogListener {

	final OffMapManagerActivity activity;
	final CityData cityData;

	WifiDownloadDialogListener(OffMapManagerActivity activity, CityData cityData) {
		this.activity = activity;
		this.cityData = cityData;
	}

	@Override
	public void onSure() {
		activity.trackDownloadEvent(cityData, true, false);
		MapApplication.sHasSuggestWifi = true;
		CityDataDownloader.getInstance().addDownloadQueue(
				cityData);
		CityDataManager.getInstance().updateManagerList();
		activity.refreshIfCurrentCity(cityData);
	}

	@Override
	public void onCancel() {
		activity.trackDownloadEvent(cityData, false, true);
		CityDataManager.getInstance().addWifiDownloadCity(cityData);
	}

}
