/*
 * Calls showMethod on the activity's search title and then changeSearchTitle on the activity, in
 * that order, when its view is clicked.
 */
package com.tencent.ixladex.citydownload.ui;

/** 主动调用弹出搜索框的事件 */
class SearchClickListener implements android.view.View.OnClickListener
{
	SearchClickListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(android.view.View v)
	{
		this.activity.searchTitle.showMethod();
		this.activity.changeSearchTitle();
	}

	final OffMapDownloadActivity activity;
}
