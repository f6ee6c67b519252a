/*
 * Loads more reports when the end of the report list comes into view: it reads the last entry in
 * the adapter and passes that report's post time to the controller as the point to page from. If
 * the adapter is missing, the list is empty, or the entry or its report is null, it does nothing.
 */
package com.tencent.ixladex.oilprices.view;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import ixladex.gpc_our_gas_report_t;
import ixladex.gpc_report_basic_t;

class AllOilReportLastItemListener implements OnLastItemVisibleListener {
    final AllOilReportView reportView;

    AllOilReportLastItemListener(AllOilReportView allOilReportView) {
        this.reportView = allOilReportView;
    }

    public void onLastItemVisible() {
        IxlaDexLog.d("PULL_REFRESH", "onLastItemVisible");
        if (this.reportView.adapter != null) {
            int total = this.reportView.adapter.getCount();
            // The count check keeps getItem(total - 1) from being asked for index -1 on an empty
            // list.
            if (total > 0) {
                gpc_our_gas_report_t last = (gpc_our_gas_report_t) this.reportView.adapter.getItem(total - 1);
                if (last != null) {
                    gpc_report_basic_t lastReport = last.getReport();
                    if (lastReport != null) {
                        this.reportView.controller.getReportList(lastReport.getPost_time(), false);
                    }
                }
            }
        }
    }
}
