/*
 * One click handler shared by the main page's rows and buttons. It dispatches by comparing the
 * clicked view's identity against the activity's view fields.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ObdMainPageClickListener implements View.OnClickListener {
  final ObdMainPageActivity activity;
  
  ObdMainPageClickListener(ObdMainPageActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    // Checks compare references, so only the exact view objects held in these fields match, and an
    // unmatched view does nothing. Tapping connectArea finishes the page rather than connecting.
    if (view == this.activity.connectArea) {
      this.activity.finish();
    } else if (view == this.activity.actionButton) {
      this.activity.connectOrShowDisconnectDialog();
    } else if (view == this.activity.safeScanRow) {
      this.activity.openSafeScan();
    } else if (view == this.activity.carConditionRow) {
      this.activity.openCarCondition();
    } else if (view == this.activity.vocRow) {
      this.activity.openCarVoc();
    } else if (view == this.activity.tpmsRow) {
      this.activity.openTirePressPage();
    } else if (view == this.activity.historyListRow) {
      this.activity.openHistoryList();
    } else if (view == this.activity.historyChartRow) {
      // The history chart row is the only one that records a statistics event, and it does so
      // before opening the chart.
      StatServiceUtil.trackEvent(StatisticsKey.OBD_HISTORY_DETAIL_OIL_COST_REPORT);
      this.activity.openHistoryChart();
    } else if (view == this.activity.reconnectPanel) {
      this.activity.startFullScreenIfNeeded();
    } 
  }
}
