/*
 * Gives the verify page's invite code field focus and the soft keyboard, then fires its click
 * listener, using the same steps as ApplyViewFocusRunnable.
 */
package com.tencent.ixladex.sns.view;

import android.view.inputmethod.InputMethodManager;

import com.tencent.ixladex.util.LogUtil;

class VerifyViewFocusRunnable implements Runnable {
	final VerifyView verifyView;

	VerifyViewFocusRunnable(VerifyView verifyView) {
		this.verifyView = verifyView;
	}

	@Override
	public void run() {
		verifyView.hideInput(verifyView.mapActivity);
		// This must come before requestFocus, which fails on a view that is not focusable.
		verifyView.codeEdit.setFocusable(true);
        verifyView.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        verifyView.codeEdit.requestFocus();
        verifyView.codeEdit.setFocusableInTouchMode(true);
        verifyView.codeEdit.performClick();
        LogUtil.logDebug("mInviteCode----" + String.valueOf(verifyView.codeEdit));
	}
}
