/*
 * Hides the soft keyboard on any touch of the verify page.
 */
package com.tencent.ixladex.sns.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 验证邀请码界面触摸事件监听器
 *
 */
class VerifyViewTouchListener implements View.OnTouchListener {
	final VerifyView verifyView;

	VerifyViewTouchListener(VerifyView verifyView) {
		this.verifyView = verifyView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		verifyView.hideInput(verifyView.mapActivity);
		// Returning false lets the touched view still handle the event itself.
		return false;
	}
}
