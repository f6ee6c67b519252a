/*
 * Click handler for tab index 1 of the subscribe screen. Clicking it while that tab is already
 * current does nothing. Otherwise it logs a statistics event, records and highlights the tab,
 * reinitialises the point page's data and scrolls the pager forward.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class NextPageClickListener implements View.OnClickListener {
    final MapStateSubscribe subscribe;

    NextPageClickListener(MapStateSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onClick(View v) {
        if (subscribe.currentTab != 1) {
            StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT);
            subscribe.currentTab = 1;
            subscribe.updateTabSelection(subscribe.currentTab);
            subscribe.pointPage.initData();
            subscribe.scrollPage.nextPage();
        }
    }
}
