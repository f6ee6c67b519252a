/*
 * Answers the confirm dialog for one city. Confirming sets MapApplication.sHasSuggestWifi and adds
 * the city to the download queue. Cancelling adds the city to the manager's list of cities waiting
 * for wifi instead.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;

/** 单个城市下载的确认或取消的监听器 */
class SingleCityConfirmListener implements com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener
{
	SingleCityConfirmListener(OffMapDownloadActivity activity, CityData city)
	{
		this.activity = activity;
		this.city = city;
	}

	public void onSure()
	{
		MapApplication.sHasSuggestWifi = true;
		// 将城市加入下载队列
		CityDataDownloader.getInstance().addDownloadQueue(this.city);
	}

	public void onCancel()
	{
		// 将城市加入等待wifi下载的列表
		CityDataManager.getInstance().addWifiDownloadCity(this.city);
	}

	final OffMapDownloadActivity activity;
	final CityData city;
}
