/*
 * Dismisses the dialog first, then calls its listener's onSure if one is set; with no listener the
 * click only closes the dialog.
 */
package com.tencent.ixladex.common.view;

import android.view.View;

class ConfirmDialogSureListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmDialogSureListener(ConfirmDialog parent) {
		dialog = parent;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null)
			dialog.listener.onSure();
	}
}
