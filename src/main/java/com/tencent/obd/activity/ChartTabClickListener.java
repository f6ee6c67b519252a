/*
 * Finds the index of the clicked tab view by identity. For indices 0, 1 and 2 it records a day,
 * week or month statistics event, then asks the activity to select that tab.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ChartTabClickListener implements View.OnClickListener {

    final ObdHistoryChartActivity activity;

    ChartTabClickListener(ObdHistoryChartActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        for (int i = 0; i < activity.tabViews.length; i++) {
            if (activity.tabViews[i] == v) {
                if (i == 0) {
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_HISTORY_DETAIL_OIL_COST_REPORT_DAY);
                } else if (1 == i) {
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_HISTORY_DETAIL_OIL_COST_REPORT_WEEK);
                } else if (2 == i) {
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_HISTORY_DETAIL_OIL_COST_REPORT_MONTH);
                }
                // selectTab runs for any matching index, including one above 2 where no event is
                // tracked.
                activity.selectTab(i);
            }
        }
    }

}
