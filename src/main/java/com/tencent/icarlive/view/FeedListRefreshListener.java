/*
 * Responds to a pull-to-refresh gesture on the feed list. Only a pull from the start counts as a
 * refresh: it records a statistics event and asks the presenter to reload the feeds. A pull from
 * the end is only logged, since loading more at the bottom goes through FeedListLastItemListener.
 */
package com.tencent.icarlive.view;

import android.widget.ListView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshBase.Mode;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 车友信息列表刷新监听实现
 */
class FeedListRefreshListener implements OnRefreshListener<ListView>
{
    private final FeedListActivity activity;

    FeedListRefreshListener(FeedListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        Mode mode = refreshView.getCurrentMode();
        
        IxlaDexLog.d("PULL_REFRESH", "current mode = " + mode);
        if (Mode.PULL_FROM_START == mode)
        {
            IxlaDexLog.d("PULL_REFRESH", "PULL_FROM_START");
            StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_PULL_DOWN_REFRESH);

            activity.presenter.refreshFeeds();
        }
        else if (Mode.PULL_FROM_END == mode)
        {
            IxlaDexLog.d("PULL_REFRESH", "PULL_FROM_END");
        }
    }
}
