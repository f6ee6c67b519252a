/*
 * Gives the apply page's phone field input focus and opens the soft keyboard, then fires the
 * field's click listener through performClick.
 */
package com.tencent.ixladex.sns.view;

import android.view.inputmethod.InputMethodManager;

import com.tencent.ixladex.util.LogUtil;

class ApplyViewFocusRunnable implements Runnable {
	final ApplyView applyView;

	ApplyViewFocusRunnable(ApplyView applyView) {
		this.applyView = applyView;
	}

	@Override
	public void run() {
		applyView.hideInput(applyView.mapActivity);
        // This must come before requestFocus, which fails on a view that is not focusable.
        applyView.phoneEdit.setFocusable(true);
        applyView.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        applyView.phoneEdit.requestFocus();
        applyView.phoneEdit.setFocusableInTouchMode(true);
        applyView.phoneEdit.performClick();
        
        LogUtil.logDebug("mPhoneNum----" + String.valueOf(applyView.phoneEdit));
        LogUtil.logDebug("--" + applyView.phoneEdit.findFocus());
	}
}
