/*
 * Click handler that closes the dialog it was built with, used for the failure dialog's single
 * button.
 */
package com.tencent.ixladex.routefavorite;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SubscibeFailedDialog dialog;

	DismissClickListener(SubscibeFailedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
