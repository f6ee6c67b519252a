/*
 * Turns on the report list's refresh indicator, but only while dataLoaded is false; once data has
 * loaded it does nothing.
 */
package com.tencent.ixladex.oilprices.view;

class ReportRefreshRunnable implements Runnable {
 

    public ReportRefreshRunnable(AllOilReportView alloilreportview) {
        view = alloilreportview;
    }

    public void run() {
        if (!view.dataLoaded) {
            view.refreshList.setRefreshing(true);
        }
    }

 
    final AllOilReportView view;
}
