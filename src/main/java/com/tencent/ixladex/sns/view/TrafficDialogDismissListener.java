package com.tencent.ixladex.sns.view;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the Dialog passed in at construction directly, not through the owner's hideDialog.
 */
class TrafficDialogDismissListener implements View.OnClickListener {
  final TrafficDialog owner;
  final Dialog dialog;
  
  TrafficDialogDismissListener(TrafficDialog paramTrafficDialog, Dialog paramDialog) {
    owner = paramTrafficDialog;
    dialog = paramDialog;
  }
  
  public void onClick(View paramView) {
  	dialog.dismiss();
  }
}
