/*
 * Handles a pull-to-refresh on the report list by asking the controller for the report list again.
 */
package com.tencent.ixladex.oilprices.view;

import android.widget.ListView;

import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshBase.Mode;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ReportRefreshListener implements OnRefreshListener<ListView> {
 

    public ReportRefreshListener(AllOilReportView alloilreportview) {
        view = alloilreportview;
    }

    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Only a pull from the start reloads, calling getReportList with -1 and true; a pull in
        // any other mode does nothing here.
        if (Mode.PULL_FROM_START == pulltorefreshbase.getCurrentMode()) {
            view.controller.getReportList(-1, true);
        }
    }

 
    final AllOilReportView view;
}
