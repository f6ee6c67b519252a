/*
 * Closes the mileage input dialog on a cancel click without reading or reporting the typed value.
 */
package com.tencent.obd.view;

import android.view.View;

class InputMileageCancelListener implements View.OnClickListener {
	final InputMileageDialog dialog;
	InputMileageCancelListener(InputMileageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismissPopup();
	}
}
