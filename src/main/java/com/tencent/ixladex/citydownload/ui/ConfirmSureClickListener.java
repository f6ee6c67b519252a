/*
 * Confirm-button click handler for a confirm dialog: it calls the listener's onSure first and only
 * then dismisses the dialog, so the listener runs while it still shows.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;

class ConfirmSureClickListener implements View.OnClickListener {

	final OffMapManagerActivity activity;
	final IDialogListener listener;
	final Dialog dialog;

	ConfirmSureClickListener(OffMapManagerActivity activity,
			IDialogListener listener, Dialog dialog) {
		this.activity = activity;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		listener.onSure();
		dialog.dismiss();
	}

}
