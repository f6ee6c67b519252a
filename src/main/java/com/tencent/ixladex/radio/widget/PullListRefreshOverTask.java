/*
 * Wraps a call to onRefeshOver on the given list in a Runnable, so the call can be posted and run
 * later.
 */
package com.tencent.ixladex.radio.widget;

/**
 * 通知列表刷新结束
 */
class PullListRefreshOverTask implements Runnable
{
	final CustomPullListView pullListView;
	
	PullListRefreshOverTask(CustomPullListView pullListView)
	{
		this.pullListView = pullListView;
	}
	
	@Override
	public void run()
	{
		this.pullListView.onRefeshOver();
	}

}
