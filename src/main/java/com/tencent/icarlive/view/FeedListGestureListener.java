/*
 * Handles the feed list screen's gesture callback: a right swipe acts exactly like the back
 * button.
 */
package com.tencent.icarlive.view;

import com.tencent.obd.view.BaseActivity.GestureEvent;

/**
 * 车友信息列表页面的手势响应
 */
class FeedListGestureListener implements GestureEvent
{
    private final FeedListActivity activity;

    FeedListGestureListener(FeedListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void rightGesture()
    {
        // 响应右滑手势，返回到上个页面
        activity.onBackPressed();
    }
}
