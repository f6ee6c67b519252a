/*
 * Handles the history chart's previous, next and share controls. The activity's currentTab indexes
 * its parallel pagers and adapters arrays, so each button acts on the pager of the visible tab.
 * After paging, the navigation buttons are refreshed. Sharing logs a day, week or month statistics
 * event and then calls shareRecord.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ChartNavClickListener implements View.OnClickListener {
    final ObdHistoryChartActivity activity;


    ChartNavClickListener(ObdHistoryChartActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        int curPage = activity.currentTab;
        int pageIdx = activity.pagers[curPage].getCurrentItem();

        if (v == activity.prevPageView)
        {
            // Moves back one page only when the pager is not already on its first page, but the
            // nav buttons are refreshed either way.
            if (pageIdx > 0)
                activity.pagers[curPage].setCurrentItem(pageIdx - 1, true);
            activity.updateNavButtons(curPage);
        }
        else if (v == activity.nextPageView)
        {
            if (pageIdx < activity.adapters[curPage].getCount())
                activity.pagers[curPage].setCurrentItem(pageIdx + 1, true);
            activity.updateNavButtons(curPage);
        }
        else if (v == activity.shareButton)
        {
            // currentTab is compared with the RecordType constants to pick the statistics key: DAY
            // and WEEK have their own keys, and any other tab uses the month key.
            if (activity.currentTab == ObdHistoryChartActivity.RecordType.DAY)
            {
                StatServiceUtil.trackEvent(StatisticsKey.OBD_OIL_REPORT_SHARE);
            }
            else if (ObdHistoryChartActivity.RecordType.WEEK == activity.currentTab)
            {
                StatServiceUtil.trackEvent(StatisticsKey.OBD_OIL_REPORT_SHARE_WEEK);
            }
            else
            {
                StatServiceUtil.trackEvent(StatisticsKey.OBD_OIL_REPORT_SHARE_MONTH);
            }

            activity.shareRecord();
        }

    }
}
