/*
 * Gesture callback for the all-my-reports activity: a right gesture calls the activity's
 * onBackPressed, so it acts like the back key.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.obd.view.BaseActivity.GestureEvent;

/**
 * 手势监听器：rightGesture 时返回
 */
class AllMyReportsGestureListener implements GestureEvent {

	final AllMyReportsActivity activity;

	AllMyReportsGestureListener(AllMyReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void rightGesture() {
		activity.onBackPressed();
	}

}
