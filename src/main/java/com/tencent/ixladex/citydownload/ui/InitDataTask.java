/*
 * Initializes the city data manager for the download screen while the loading view is shown. The
 * background step initializes only if that has not been done yet, and then pauses for 500 ms.
 * After that the refresh flag is cleared, the activity builds its list, and the loading view is
 * hidden.
 */
package com.tencent.ixladex.citydownload.ui;

import android.view.View;

import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.util.LogUtil;

/**
 * 初始化下载页面的任务
 */
class InitDataTask extends android.os.AsyncTask<Void, Void, Void>
{
	InitDataTask(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	protected void onPreExecute()
	{
		// 显示加载中的视图，然后加载数据
		this.activity.searchEmptyView.setVisibility(View.VISIBLE);
	}

	protected Void doInBackground(Void... params)
	{
		// 同步查看是否已经初始化
		if (CityDataManager.getInstance().isInited() == false)
		{
			// 需要初始化
			CityDataManager.getInstance().init(activity.getApplicationContext());
			// 休眠500毫秒
			try
			{
				// The pause follows only a fresh init; an interrupt is just printed and the task
				// goes on.
				Thread.currentThread().sleep(500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void onPostExecute(Void result)
	{
		this.onInitEnd(result);
	}

	protected void onInitEnd(Void result)
	{
		LogUtil.i("jdoe", "执行了onPostExecute");
		CityDataManager.getInstance().refreshFlag = false;
		this.activity.initList();
		this.activity.searchEmptyView.setVisibility(View.GONE);
	}

	final OffMapDownloadActivity activity;
}
