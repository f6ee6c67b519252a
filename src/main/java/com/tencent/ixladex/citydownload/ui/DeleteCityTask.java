/*
 * Deletes one city's offline data in the background for the download screen while a progress
 * dialog is shown. The dialog is created on the UI thread before the work starts. After the work
 * it is dismissed, the manager list is rebuilt, and all of the activity's adapters are refreshed
 * so the removed city no longer shows.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;

/** 删除单个城市 */
class DeleteCityTask extends android.os.AsyncTask<CityData, Void, Void>
{
	DeleteCityTask(OffMapDownloadActivity activity, android.content.Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog = createProgressDialog();
	}

	protected Void doInBackground(CityData... params)
	{
		// Only the first city passed to execute is deleted; the manager screen's task passes true
		// for this flag where this one passes false.
		CityDataDownloader.getInstance().deleteSingleCity(params[0], false);
		return null;
	}

	protected void onPostExecute(Void result)
	{
		this.onDeleteEnd(result);
	}

	protected void onDeleteEnd(Void result)
	{
		if (this.progressDialog != null)
		{
			progressDialog.dismiss();
		}
		CityDataManager.getInstance().updateManagerList();
		// 更新列表
		this.activity.updateAllAdapter();
	}

	private android.app.ProgressDialog createProgressDialog()
	{
		android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
		dialog.setMessage(this.activity.getString(R.string.delete_offline_map));
		dialog.show();
		return dialog;
	}

	private android.app.ProgressDialog progressDialog;
	final OffMapDownloadActivity activity;
	final android.content.Context context;
}
