/*
 * Handles the "yes" button of the copy confirmation dialog: it closes the dialog, then asks the
 * activity to start copying offline data to the selected storage.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.view.View;

class CopyConfirmClickListener implements View.OnClickListener {

	final OffMapSwitchSrorageActivity activity;
	final AlertDialog dialog;

	CopyConfirmClickListener(OffMapSwitchSrorageActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startCopy();
	}

}
