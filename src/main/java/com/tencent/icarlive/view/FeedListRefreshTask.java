/*
 * Same steps as a runnable: set the pull list refreshing, then have the presenter reload feeds; it
 * touches a view, so it runs on the UI thread.
 */
package com.tencent.icarlive.view;

/**
 * 车友信息列表刷新任务
 */
class FeedListRefreshTask implements Runnable
{
    private final FeedListActivity activity;

    FeedListRefreshTask(FeedListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.pullList.setRefreshing(true);
        activity.presenter.refreshFeeds();
    }
}
