/*
 * Handles download status codes for the manager screen. Start, success and pause rebuild the
 * manager list. Network or storage problems open dialogs only while the screen is resumed. After
 * any message, the adapter is reinitialized with the start time and redrawn, but only if it exists
 * and the screen is resumed.
 */
package com.tencent.ixladex.citydownload.ui;

import android.os.Message;

import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.util.LogUtil;

/** 离线地图管理界面的下载状态handler */
class ManagerHandler extends android.os.Handler
{
	ManagerHandler(OffMapManagerActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		Object param = msg.obj;
		switch (msg.what)
		{
			case CityDataDownloader.MSG_DOWNLOAD_SUCCESS:
			case CityDataDownloader.MSG_DOWNLOAD_BEGIN:
			case CityDataDownloader.MSG_PAUSE_DOWNLOAD:
				LogUtil.i("city", "initHandler  MSG_DOWNLOAD_SUCCESS");
				// 更新列表
				CityDataManager.getInstance().updateManagerList();
				break;
			case CityDataDownloader.MSG_NOT_NET:
				if (this.activity.isResumed)
				{
					this.activity.showNoNetworkDialog();
				}
				break;

			case CityDataDownloader.MSG_NO_ENOUGH_SPACE:
				// SD卡状态变化
				if (this.activity.isResumed)
				{
					// The dialog gets true only when msg.obj is the string "exist"; null or any
					// other object gives false.
					boolean exist = (param == null) ? false : (param instanceof String == true && ((String) param).equals("exist"));
					this.activity.showStorageDialog(exist);
				}
				break;
			default:
				break;
		}

		// 刷新列表
		if (this.activity.adapter != null && this.activity.isResumed)
		{
			this.activity.adapter.init(this.activity.startTimeMillis);
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	final OffMapManagerActivity activity;
}
