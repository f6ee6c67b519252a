/*
 * Dismisses the dialog first, then calls its listener's onCancel if one is set; with no listener
 * the click only closes the dialog.
 */
package com.tencent.ixladex.common.view;

import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmDialogCancelListener(ConfirmDialog parent) {
		dialog = parent;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null)
			dialog.listener.onCancel();
	}
}
