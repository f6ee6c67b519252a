/*
 * Deletes one city's offline data in the background for the manager screen and shows a progress
 * dialog until the work is done. Afterwards the manager list is rebuilt. If the list is now empty,
 * the activity refreshes its whole list; otherwise the adapter is reinitialized with the
 * activity's start time and redrawn.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;

/** 离线地图管理界面删除单个城市 */
class ManagerDeleteCityTask extends android.os.AsyncTask<CityData, Void, Void>
{
	ManagerDeleteCityTask(OffMapManagerActivity activity, android.content.Context context)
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
		// Only the first argument is deleted, and true is passed here where the download screen's
		// task passes false.
		CityDataDownloader.getInstance().deleteSingleCity(params[0], true);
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
		java.util.ArrayList managerList = CityDataManager.getInstance().getManagerList();

		// A null list fails this test and falls to the adapter branch; that branch is skipped as
		// well when the activity has no adapter.
		if ((managerList != null) && managerList.isEmpty())
		{
			// 没有已下载的离线数据
			this.activity.refreshList();
		}
		else if (this.activity.adapter != null)
		{
			this.activity.adapter.init(this.activity.startTimeMillis);
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	private android.app.ProgressDialog createProgressDialog()
	{
		android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
		dialog.setMessage(this.activity.getString(R.string.delete_offline_map));
		dialog.show();
		return dialog;
	}

	private android.app.ProgressDialog progressDialog;
	final OffMapManagerActivity activity;
	final android.content.Context context;
}
