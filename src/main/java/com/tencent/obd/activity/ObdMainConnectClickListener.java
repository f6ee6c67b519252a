/*
 * Click handler for the retry dialog's connect action: it dismisses retryDialog first, then asks
 * the presenter to connect, but only when a presenter is set.
 */
package com.tencent.obd.activity;

import android.view.View;

class ObdMainConnectClickListener implements View.OnClickListener {
  final ObdMainPageActivity activity;
  
  ObdMainConnectClickListener(ObdMainPageActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.retryDialog.dismiss();
    if (this.activity.presenter != null)
      this.activity.presenter.goConnect(); 
  }
}
