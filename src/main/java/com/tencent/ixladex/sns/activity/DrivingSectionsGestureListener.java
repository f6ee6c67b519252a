/*
 * Gesture callback for the driving-sections activity: a right gesture calls onBackKey, the same
 * method its close button calls.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.obd.view.BaseActivity.GestureEvent;

/**
 * 手势监听器：rightGesture 时返回
 */
class DrivingSectionsGestureListener implements GestureEvent {


	final DrivingSectionsActivity activity;

	DrivingSectionsGestureListener(DrivingSectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void rightGesture() {
		activity.onBackKey();
	}

}
