/*
 * When the end-confirm dialog is cancelled, reports CANCEL with a null value to the dialog's
 * observer, if one is set.
 */
package com.tencent.ixladex.route.ui;

import android.content.DialogInterface;

class RouteEndCancelListener implements DialogInterface.OnCancelListener {

	final RouteEndConfirmDialog dialog;
	
	RouteEndCancelListener(RouteEndConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if (dialog.observer != null) {
			dialog.observer.onResult(RouteEndConfirmDialog.CANCEL, null);
		}		
	}

}
