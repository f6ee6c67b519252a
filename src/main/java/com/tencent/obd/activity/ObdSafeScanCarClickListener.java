/*
 * When the car progress bar is clicked, starts CarConditionActivity from the safe scan activity
 * with an explicit intent that carries no extras.
 */
package com.tencent.obd.activity;

import android.content.Intent;

import com.tencent.obd.view.CarProgressBar;

class ObdSafeScanCarClickListener implements CarProgressBar.CarProgressBarClick {
  final ObdSafeScanActivity activity;
  
  ObdSafeScanCarClickListener(ObdSafeScanActivity activity) {
    this.activity = activity;
  }
  
  public void onCarProgressBarClick() {
    Intent intent = new Intent(this.activity, CarConditionActivity.class);
    this.activity.startActivity(intent);
  }
}
