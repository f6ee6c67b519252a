/*
 * Hides the soft keyboard whenever the list's scroll state changes while the download screen is in
 * search mode; the scroll position itself is ignored.
 */
package com.tencent.ixladex.citydownload.ui;

/** 列表滚动监听器 */
class ListScrollListener implements android.widget.AbsListView.OnScrollListener
{
	ListScrollListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	public void onScrollStateChanged(android.widget.AbsListView view, int scrollState)
	{
		// 滚动条的状态改变时，隐藏软键盘
		if (this.activity.searchMode)
		{
			activity.hideSoftKeyboard();
		}
	}

	final OffMapDownloadActivity activity;
}
