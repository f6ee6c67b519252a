/*
 * Starts a login when the keyboard's done action fires on the bound field. It returns true for
 * every action, so the editor treats all of them as handled.
 */
package com.tencent.ixladex.sns.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UserLoginEditorActionListener implements TextView.OnEditorActionListener {
	final UserLoginView owner;

	UserLoginEditorActionListener(UserLoginView owner) {
		this.owner = owner;
	}

	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			owner.doLogin();
		}
		return true;
	}
}
