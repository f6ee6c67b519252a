/*
 * Click handler that only dismisses the map data install-failed dialog it was built with.
 */
package com.tencent.ixladex.citydownload.ui;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final MapDataInstallFailedDialog dialog;
	
	DismissDialogListener(MapDataInstallFailedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
