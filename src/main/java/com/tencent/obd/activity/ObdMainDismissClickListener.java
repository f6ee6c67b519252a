/*
 * Cancel handler for the disconnect dialog: it closes disconnectDialog and records the cancel
 * statistics event without touching the connection.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ObdMainDismissClickListener implements View.OnClickListener {
  final ObdMainPageActivity activity;
  
  ObdMainDismissClickListener(ObdMainPageActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.disconnectDialog.dismiss();
    StatServiceUtil.trackEvent(StatisticsKey.OBD_DISCONNECT_DIALOG_CANCEL);
  }
}
