/*
 * Hides the traffic dialog through its owner whenever the bound view is clicked.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class TrafficDialogClickListener implements View.OnClickListener {
  final TrafficDialog owner;
  
  TrafficDialogClickListener(TrafficDialog trafficDialog) {
    owner = trafficDialog;
  }
  
  public void onClick(View v) {
    owner.hideDialog();
  }
}
