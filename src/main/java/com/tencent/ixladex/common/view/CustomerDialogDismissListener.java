/*
 * Click listener that only dismisses the owning CustomerDialog, the same action as
 * CustomerDialogCloseListener.
 */
package com.tencent.ixladex.common.view;

import android.view.View;

class CustomerDialogDismissListener implements View.OnClickListener {
	final CustomerDialog dialog;

	CustomerDialogDismissListener(CustomerDialog parent) {
		dialog = parent;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

}
