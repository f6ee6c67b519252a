/*
 * Closes the dialog given at construction on any click, with no check of which view was tapped.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final PeccancyDetailActivity activity;

	final Dialog dialog;

	CancelDialogListener(final PeccancyDetailActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
