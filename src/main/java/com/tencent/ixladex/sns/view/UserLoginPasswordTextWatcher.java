/*
 * Watches a login text field. Only onTextChanged acts, and the other two callbacks only log.
 */
package com.tencent.ixladex.sns.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.ixladex.sns.util.Log;

class UserLoginPasswordTextWatcher implements TextWatcher {
	final UserLoginView owner;

	UserLoginPasswordTextWatcher(UserLoginView userLoginView) {
		owner = userLoginView;
	}

	public void afterTextChanged(Editable s) {
		Log.d("UserLoginView", "call onTextChanged");
	}

	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
		Log.d("UserLoginView", "call beforeTextChanged");
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		Log.d("UserLoginView", "call afterTextChanged");
		// Any edit made while the remembered password is in use turns that mode off and clears the
		// password. The field then holds only newly typed input.
		if(owner.isUseLastPassword()) {
			owner.setUseLastPassword(false);
			owner.setPassword("");
		}
	}
}
