/*
 * Runnable that forces the soft keyboard open for the feedback activity's content field, using the
 * activity's input method manager.
 */
package com.tencent.ixladex.sns.activity;

import android.view.inputmethod.InputMethodManager;

class FeedbackShowKeyboardRunnable implements Runnable {

	final FeedbackActivity activity;
	
	FeedbackShowKeyboardRunnable(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
	    activity.imm.showSoftInput(activity.contentEdit,InputMethodManager.SHOW_FORCED);
	}

}
