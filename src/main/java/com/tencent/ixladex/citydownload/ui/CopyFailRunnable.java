/*
 * Runs on the UI thread after a failed copy: it shows a failure toast, clears the selected
 * storage, and rebuilds and redraws the storage list from the current volumes.
 */
package com.tencent.ixladex.citydownload.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;

class CopyFailRunnable implements Runnable {

	final CopyStateListener2 listener;

	CopyFailRunnable(CopyStateListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastHelper.showCustomToast(
				listener.activity,
				listener.activity
						.getString(R.string.lru_copy_failed),
				Toast.LENGTH_SHORT);

		listener.activity.selectedStorage = null;
		listener.activity.refreshStorageInfo();
		listener.activity.storageListView.invalidate();
	}

}
