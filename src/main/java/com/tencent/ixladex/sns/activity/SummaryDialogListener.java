/*
 * Confirm-dialog listener for the summary screen. Confirming closes any visible progress dialog
 * before running the activity's back-key handling, while cancelling does nothing.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;

class SummaryDialogListener implements IDialogListener
{
  final NavSummaryOtherActivity activity;

  SummaryDialogListener(NavSummaryOtherActivity activity)
  {
    this.activity = activity;
  }
  public void onCancel() {
  }
  public void onSure() {
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
      this.activity.progressDialog.dismiss();
    this.activity.onBackKey();
  }
}
