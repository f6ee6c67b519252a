/*
 * Click listener that only dismisses the input box's favorite-place dialog and leaves the search
 * parameters untouched.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;

class InputBoxDismissListener implements View.OnClickListener {
	final RouteSearchInputBox inputBox;

	InputBoxDismissListener(RouteSearchInputBox inputBox) {
		this.inputBox = inputBox;
	}

	@Override
	public void onClick(View v) {
		inputBox.favoritePoiDialog.dismiss();
	}

}
