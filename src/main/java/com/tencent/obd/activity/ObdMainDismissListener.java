/*
 * Only closes the activity's retryDialog on click; unlike the connect listener, it does not
 * reconnect.
 */
package com.tencent.obd.activity;

import android.view.View;

class ObdMainDismissListener implements View.OnClickListener {
  final ObdMainPageActivity activity;
  
  ObdMainDismissListener(ObdMainPageActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.retryDialog.dismiss();
  }
}
