/*
 * Click handler whose only action is to dismiss the confirm dialog it was given at construction.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.common.view.ConfirmDialog;

class DismissDialogClickListener implements android.view.View.OnClickListener{
	final MapActivity activity;
	final ConfirmDialog dialog;
	
	DismissDialogClickListener(MapActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
