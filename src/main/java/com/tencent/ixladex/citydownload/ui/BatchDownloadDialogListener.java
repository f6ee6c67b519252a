/*
 * Answers a confirm dialog about downloading a list of cities. Confirming queues every city in the
 * list for download at once and refreshes the manager list, while cancelling adds the list to the
 * cities kept for WiFi download. When trackStat is true, each answer also logs its own statistics
 * event.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;

class BatchDownloadDialogListener implements IDialogListener {

	final OffMapManagerActivity activity;
	final ArrayList cityList;
	final boolean trackStat;

	BatchDownloadDialogListener(OffMapManagerActivity activity, boolean trackStat,
			ArrayList cityList) {
		this.activity = activity;
		this.trackStat = trackStat;
		this.cityList = cityList;
	}

	@Override
	public void onSure() {
		if (trackStat) {
			StatServiceUtil
					.trackEvent(StatisticsKey.OFFMAP_TOTAL_UPDATE_DIRECT_IN_MONET);
		}
		MapApplication.sHasSuggestWifi = true;
		// 下载所有城市
		boolean startSchedule = CityDataDownloader.getInstance()
				.addDownloadQueue(cityList);
		CityDataManager.getInstance().updateManagerList();

		// The download button is disabled only when the downloader reports that the queue call
		// started scheduling and tracking is on; otherwise the button is left as it was.
		if (startSchedule && trackStat
				) {
			activity.disableDownloadButton();
		}
	}

	@Override
	public void onCancel() {
		if (trackStat) {
			StatServiceUtil
					.trackEvent(StatisticsKey.OFFMAP_TOTAL_UPDATE_WHEN_WIFI_IN_MONET);
		}
		// 加入WiFi下载列表
		CityDataManager.getInstance().addWifiDownloadCity(
				cityList);
	}

}
