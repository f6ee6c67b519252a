package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class ChartTabClickListener implements View.OnClickListener {

    final ObdHistoryChartActivity activity;

    ChartTabClickListener(ObdHistoryChartActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        // Finds the clicked tab by identity. A click on a view that is not in tabViews does
        // nothing.
        for (int i = 0; i < activity.tabViews.length; i++) {
            if (activity.tabViews[i] == v) {
                // Each of the first three tabs logs its own stat event before the tab switch.
                if (i == 0) {
                    StatServiceUtil.trackEvent(229);
                } else if (1 == i) {
                    StatServiceUtil.trackEvent(230);
                } else if (2 == i) {
                    StatServiceUtil.trackEvent(231);
                }
                activity.selectTab(i);
            }
        }
    }

}
