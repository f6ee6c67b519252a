/*
 * Click listener that closes the owner's popup through dismissPopupWindow, which has no effect
 * when nothing is showing.
 */
package com.tencent.ixladex.radio.widget;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

	final ShowFMWindowView owner;

	DismissPopupClickListener(ShowFMWindowView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissPopupWindow();
	}
}
