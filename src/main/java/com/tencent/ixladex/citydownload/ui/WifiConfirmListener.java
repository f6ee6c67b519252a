/*
 * The multi-city form of the single-city confirm listener: confirming sets
 * MapApplication.sHasSuggestWifi and queues the whole list for download, while cancelling adds the
 * whole list to the cities waiting for wifi.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;

/** 多个城市下载的确认或取消的监听器 */
class WifiConfirmListener implements com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener
{
	WifiConfirmListener(OffMapDownloadActivity activity, java.util.ArrayList cities)
	{
		this.activity = activity;
		this.cities = cities;
	}

	public void onSure()
	{
		MapApplication.sHasSuggestWifi = true;
		// 将城市加入下载队列
		CityDataDownloader.getInstance().addDownloadQueue(cities);
	}

	public void onCancel()
	{
		// 将城市加入等待wifi下载的列表
		CityDataManager.getInstance().addWifiDownloadCity(cities);
	}

	final OffMapDownloadActivity activity;
	final java.util.ArrayList cities;
}
