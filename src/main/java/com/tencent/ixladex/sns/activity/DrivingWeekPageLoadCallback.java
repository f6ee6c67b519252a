/*
 * Connects the scroll listener's end-of-list callback to one week page: each end detection calls
 * that page's loadMore.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.util.EndDetectOnScrollListener.EndDetectCallback;

class DrivingWeekPageLoadCallback implements EndDetectCallback {

    final DrivingWeekPage page;

    DrivingWeekPageLoadCallback(DrivingWeekPage page) {
        super();
        this.page = page;
    }

    @Override
    public void loadMore() {
        this.page.loadMore();
    }
}
