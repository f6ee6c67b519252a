/*
 * Dismisses the dialog passed in at construction whenever the listener fires, whatever view was
 * clicked.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final PeccancyDetailActivity activity;

	final Dialog dialog;

	DismissDialogListener(final PeccancyDetailActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
