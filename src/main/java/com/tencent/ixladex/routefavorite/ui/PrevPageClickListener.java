/*
 * Click handler for tab index 0 of the subscribe screen. When that tab is not already current, it
 * logs a statistics event, records and highlights the tab and scrolls the pager back. Unlike the
 * next-page handler, it reloads no page data.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class PrevPageClickListener implements View.OnClickListener {
    final MapStateSubscribe subscribe;

    PrevPageClickListener(MapStateSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onClick(View v) {
        if (subscribe.currentTab != 0) {
            StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_ROUTE);
            subscribe.currentTab = 0;
            subscribe.updateTabSelection(subscribe.currentTab);
            subscribe.scrollPage.prePage();
        }
    }
}
