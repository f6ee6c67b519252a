/*
 * Handles the "no" button of the copy confirmation dialog: it clears the activity's selected
 * target storage so no copy target remains, then closes the dialog.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.view.View;

class CopyCancelClickListener implements View.OnClickListener {

	final OffMapSwitchSrorageActivity activity;
	final AlertDialog dialog;

	CopyCancelClickListener(OffMapSwitchSrorageActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.selectedStorage = null;
		dialog.dismiss();
	}

}
