package com.tencent.ixladex.sns.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.ixladex.sns.util.Log;

class UserLoginPasswordTextWatcher implements TextWatcher {
	final UserLoginView owner;

	UserLoginPasswordTextWatcher(UserLoginView paramUserLoginView) {
		owner = paramUserLoginView;
	}

	public void afterTextChanged(Editable paramEditable) {
		Log.d("UserLoginView", "call onTextChanged");
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		Log.d("UserLoginView", "call beforeTextChanged");
	}

	/**
	 * The first edit after a remembered password was used clears the flag and the owner's
	 * password. Later edits skip this, because the flag is then false.
	 */
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		Log.d("UserLoginView", "call afterTextChanged");
		if(owner.isUseLastPassword()) {
			owner.setUseLastPassword(false);
			owner.setPassword("");
		}
	}
}
