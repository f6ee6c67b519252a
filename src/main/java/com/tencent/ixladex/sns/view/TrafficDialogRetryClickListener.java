/*
 * Hides the owning traffic dialog through hideDialog when the bound view is clicked.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class TrafficDialogRetryClickListener implements View.OnClickListener {
  final TrafficDialog owner;
  
  TrafficDialogRetryClickListener(TrafficDialog trafficDialog) {
    owner = trafficDialog;
  }
  
  public void onClick(View v) {
    owner.hideDialog();
  }
}
