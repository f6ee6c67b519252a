/*
 * Confirm handler for the disconnect dialog. When a presenter is set, it disconnects and records
 * the confirm statistics event.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ObdMainDisconnectClickListener implements View.OnClickListener {
  final ObdMainPageActivity activity;
  
  ObdMainDisconnectClickListener(ObdMainPageActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    if (this.activity.presenter != null) {
      this.activity.presenter.disconnectOBD();
      StatServiceUtil.trackEvent(StatisticsKey.OBD_DISCONNECT_DIALOG_CONFIRM);
    } 
    // Runs even when presenter is null, so the dialog is closed on every click.
    this.activity.disconnectDialog.dismiss();
  }
}
