/*
 * When the last list row becomes visible, asks the presenter for more feeds, paging from the last
 * loaded feed. It reads the activity's adapter and presenter fields directly and does nothing when
 * the adapter is missing or empty, so an empty list never triggers paging.
 */
package com.tencent.icarlive.view;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * 车友信息列表最后一项监听
 */
class FeedListLastItemListener implements OnLastItemVisibleListener
{
    private final FeedListActivity activity;

    FeedListLastItemListener(FeedListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible()
    {
        // 拉动接近底部，请求更多数据
        IxlaDexLog.d("PULL_REFRESH", "onLastItemVisible");

        if (activity.adapter != null)
        {
            int itemCount = activity.adapter.getCount();
            if (itemCount > 0)
            {
                StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_PULL_UP_REFRESH);
                // With 20 rows, position 19 moves the cursor to the last row; that feed's id and
                // time are the paging key passed to getMoreFeeds.
                Feed item = (Feed) activity.adapter.getFeedCursor(itemCount - 1).getModel();

                // 最后一条
                activity.presenter.getMoreFeeds(item.mFeedId, item.mTime);
            }
        }
    }
}
