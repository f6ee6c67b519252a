/*
 * Runnable that builds a new TirePressureTipDialog on each run and shows it against the view with
 * id tire_layout, so the tip can be posted to run later.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import com.tencent.obd.view.TirePressureTipDialog;

class ObdTireCheckTipRunnable implements Runnable {
  final ObdTireCheckActivity activity;
  
  ObdTireCheckTipRunnable(ObdTireCheckActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    (new TirePressureTipDialog(this.activity)).show(this.activity.findViewById(R.id.tire_layout));
  }
}
