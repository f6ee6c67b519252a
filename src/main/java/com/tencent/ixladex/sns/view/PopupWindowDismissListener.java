/*
 * Dismisses the owning popup window on any click of the view it is bound to.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class PopupWindowDismissListener implements View.OnClickListener {
	final ShowPopupWindow owner;

	PopupWindowDismissListener(ShowPopupWindow window) {
		owner = window;
	}

	public void onClick(View view) {
		owner.dismissPopupWindow();
	}
}
