/*
 * Dismisses the dialog instance passed in at construction, not one reached through the owner, when
 * the bound view is clicked.
 */
package com.tencent.ixladex.sns.view;

import android.app.Dialog;
import android.view.View;

class TrafficDialogDismissListener implements View.OnClickListener {
  final TrafficDialog owner;
  final Dialog dialog;
  
  TrafficDialogDismissListener(TrafficDialog trafficDialog, Dialog shownDialog) {
    owner = trafficDialog;
    dialog = shownDialog;
  }
  
  public void onClick(View v) {
  	dialog.dismiss();
  }
}
