/*
 * Shows the list's refreshing indicator and then asks the presenter to reload the feeds, using the
 * activity's pullList and presenter fields; as it touches a view it must run on the UI thread.
 */
package com.tencent.icarlive.view;

/**
 * 车友信息列表开始刷新任务
 */
class FeedListRefreshRunner implements Runnable
{
    private final FeedListActivity activity;

    FeedListRefreshRunner(FeedListActivity activity)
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
