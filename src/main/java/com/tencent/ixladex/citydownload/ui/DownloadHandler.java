/*
 * Reacts on its handler thread to download status codes for the download screen. Network loss and
 * storage problems open dialogs only while the activity is resumed. A failure shows a long toast.
 * Failure, success, start and pause all rebuild the manager list. Every message, including codes
 * with no case, ends by refreshing all of the activity's adapters.
 */
package com.tencent.ixladex.citydownload.ui;

import android.os.Message;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

/**
 * 下载状态改变时通知各个页面的handler
 */
class DownloadHandler extends android.os.Handler
{
	DownloadHandler(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case CityDataDownloader.MSG_NOT_NET:
				if (this.activity.resumed)
				{
					this.activity.showNoNetDialog();
				}
				break;
			case CityDataDownloader.MSG_DOWNLOAD_FAIL:
				// 下载失败
				String msgText = MapApplication.getContext().getResources().getString(R.string.msg_offmap_download_fail);
				LogUtil.i("road", "Activity----MSG_DOWNLOAD_FAIL " + msgText);
				ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.msg_offmap_download_fail),
						Toast.LENGTH_LONG);
				// 更新列表
				CityDataManager.getInstance().updateManagerList();
				break;
			case CityDataDownloader.MSG_DOWNLOAD_SUCCESS:
			case CityDataDownloader.MSG_DOWNLOAD_BEGIN:
			case CityDataDownloader.MSG_PAUSE_DOWNLOAD:
				// 更新列表
				CityDataManager.getInstance().updateManagerList();
				break;
			case CityDataDownloader.MSG_NO_ENOUGH_SPACE:
				// SD卡状态变化
				if (this.activity.resumed)
				{
					Object param = msg.obj;
					// The storage dialog gets true only when msg.obj is the string "exist"; null
					// or any other object gives false.
					boolean exist = (param == null) ? false : (param instanceof String == true && ((String) param).equals("exist"));
					this.activity.showStorageChangeDialog(exist);
				}
				break;
		}

		// 更新列表
		this.activity.updateAllAdapter();
	}

	final OffMapDownloadActivity activity;
}
