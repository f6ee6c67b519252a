/*
 * Submits the typed verification code when the keyboard's done action fires, but only if the field
 * is present and its text is not empty.
 */
package com.tencent.ixladex.sns.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class VerifyCodeEditorActionListener implements TextView.OnEditorActionListener {
	final VerifyCodeView owner;
	
	VerifyCodeEditorActionListener(VerifyCodeView owner) {
		this.owner = owner;
	}
	 
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// A missing field or empty text shows the enter-code prompt and sends nothing. Every
			// path returns true.
			if(textView == null) {
				owner.showToast("请输入验证码");
				return true;
			}
			String code = textView.getText().toString();
			if (code == null || code.equals("")) {
				owner.showToast("请输入验证码");
				return true;
			}
			owner.controller.sendVerificationCode(code);
		}
		return true;
	}
}
