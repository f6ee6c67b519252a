/*
 * Receives the mileage confirmed in the input dialog, shows it as text and stores it in the
 * activity's mileage field.
 */
package com.tencent.obd.activity;

import com.tencent.obd.view.InputMileageDialog;

class CarSettingMileageListener implements InputMileageDialog.OkButtonListener {

	final CarSettingObdActivity activity;

	CarSettingMileageListener(CarSettingObdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(double mileage) {
		// String.valueOf on a double gives decimal form, so 1200 is shown as 1200.0.
		activity.detailText.setText(String.valueOf(mileage));
		activity.mileage = mileage;
	}
}
