/*
 * Accepts the mileage from the input dialog and stores it in the activity's mileage field. It
 * displays the value through String.valueOf, so 12000 shows as 12000.0.
 */
package com.tencent.obd.activity;

import com.tencent.obd.view.InputMileageDialog;

class ObdSelectCarMileageListener implements InputMileageDialog.OkButtonListener {
  final ObdSelectCarActivity activity;
  
  ObdSelectCarMileageListener(ObdSelectCarActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(double mileage) {
    this.activity.mileageText.setText(String.valueOf(mileage));
    this.activity.mileage = mileage;
  }
}
