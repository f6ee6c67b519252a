/*
 * Opens the history chart activity's info dialog on any click, whatever view was clicked.
 */
package com.tencent.obd.activity;

import android.view.View;

class HistoryChartClickListener implements View.OnClickListener {
    final ObdHistoryChartActivity activity;

    HistoryChartClickListener(ObdHistoryChartActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showInfoDialog();
    }
}
