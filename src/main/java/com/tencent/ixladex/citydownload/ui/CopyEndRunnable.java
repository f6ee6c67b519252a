/*
 * Runs on the UI thread after a successful copy. It shows a completion toast, clears the selected
 * storage, rebuilds and redraws the storage list, and logs a success event.
 */
package com.tencent.ixladex.citydownload.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

class CopyEndRunnable implements Runnable {

	final CopyStateListener2 listener;

	CopyEndRunnable(CopyStateListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastHelper.showCustomToast(
				listener.activity,
				listener.activity
						.getString(R.string.lru_copy_complete),
				Toast.LENGTH_SHORT);

		listener.activity.selectedStorage = null;
		listener.activity.refreshStorageInfo();
		listener.activity.storageListView.invalidate();

		StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_SWITCH_STORAGE_SUCCESS);

		// 如果是waitForStorageCitys模式，当前切换SDK路径完成后，回到离线地图管理页面直接下载
		if (listener.activity.waitForStorageCitys) {
			// scheduleReturnIfWaiting checks the same flag again itself, so this outer check only
			// skips the call.
			listener.activity.scheduleReturnIfWaiting();
		}
	}

}
