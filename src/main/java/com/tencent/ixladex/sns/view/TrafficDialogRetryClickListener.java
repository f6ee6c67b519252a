package com.tencent.ixladex.sns.view;

import android.view.View;

/**
 * Only hides the dialog; nothing else runs on this click.
 */
class TrafficDialogRetryClickListener implements View.OnClickListener {
  final TrafficDialog owner;
  
  TrafficDialogRetryClickListener(TrafficDialog paramTrafficDialog) {
    owner = paramTrafficDialog;
  }
  
  public void onClick(View paramView) {
    owner.hideDialog();
  }
}
