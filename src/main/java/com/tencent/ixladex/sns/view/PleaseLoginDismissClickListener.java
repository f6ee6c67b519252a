/*
 * Closes the please-login dialog on click; if the dialog field is null, the click does nothing.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class PleaseLoginDismissClickListener implements View.OnClickListener {
	final PleaseLoginDialog pleaseLoginDialog;

	PleaseLoginDismissClickListener(PleaseLoginDialog pleaseLoginDialog) {
		this.pleaseLoginDialog = pleaseLoginDialog;
	}

	@Override
	public void onClick(View v) {
		if (pleaseLoginDialog.dialog != null) {
			pleaseLoginDialog.dialog.dismiss();
		}
	}
}
