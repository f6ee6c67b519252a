/*
 * Initializes the city data manager on a background thread while the activity's list container is
 * visible. It then refreshes the list and the download button on the UI thread and hides the
 * container again.
 */
package com.tencent.ixladex.citydownload.ui;

import android.os.AsyncTask;
import android.view.View;

import com.tencent.ixladex.citydownload.data.CityDataManager;

class CityDataInitTask extends AsyncTask<Void, Void, Void> {

	final OffMapManagerActivity activity;

	CityDataInitTask(OffMapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.listContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// When the manager is already initialized, init and the 500 ms pause are skipped, but
		// onPostExecute still refreshes the list and hides the container.
		if (!CityDataManager.getInstance().isInited()) {
			CityDataManager.getInstance().init(activity.getApplicationContext());
		} else {
			return null;
		}

		// 初始化后暂停一下
		try {
			Thread.currentThread().sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onInitFinished(result);
	}

	protected void onInitFinished(Void result) {
		CityDataManager.getInstance().refreshFlag = false;
		activity.refreshList();
		activity.updateDownloadButton();
		activity.listContainer.setVisibility(View.GONE);
	}

}
