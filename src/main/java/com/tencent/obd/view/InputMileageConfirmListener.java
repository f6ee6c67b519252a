/*
 * Reads the typed mileage on confirm, stores it on the dialog, passes it to okListener and then
 * closes the dialog.
 */
package com.tencent.obd.view;

import android.view.View;

class InputMileageConfirmListener implements View.OnClickListener {
	final InputMileageDialog dialog;
	InputMileageConfirmListener(InputMileageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String mileageValue = dialog.mileageEdit.getText().toString();
		
		// Empty input counts as mileage 0; non-numeric text leaves the dialog open.
		if(mileageValue == "" || "".equals(mileageValue)) {
			dialog.mileage = 0;
		} else {
			try {
				dialog.mileage = Double.parseDouble(mileageValue);
			} catch (NumberFormatException e) {
				return;
			}
		}
		
		// For example, the text "12.5" stores 12.5. okListener is called without a null check, so
		// it must be set before confirm.
		dialog.okListener.onClick(dialog.mileage);
		dialog.dismissPopup();
	}
}
