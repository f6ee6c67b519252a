/*
 * Hides the soft keyboard on any touch of the apply page.
 */
package com.tencent.ixladex.sns.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 申请资格界面触摸事件监听器
 *
 */
class ApplyViewTouchListener implements View.OnTouchListener {
	final ApplyView applyView;

	ApplyViewTouchListener(ApplyView applyView) {
		this.applyView = applyView;
	}

	// 隐藏软键盘
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		applyView.hideInput(applyView.mapActivity);
		// Returning false leaves the touch to the view's own handling, such as clicks.
		return false;
	}
}
