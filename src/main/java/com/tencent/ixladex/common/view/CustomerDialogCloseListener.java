/*
 * Click listener that only dismisses the owning CustomerDialog and reports nothing else.
 */
package com.tencent.ixladex.common.view;

import android.view.View;

class CustomerDialogCloseListener implements View.OnClickListener {
	final CustomerDialog dialog;

	CustomerDialogCloseListener(CustomerDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
