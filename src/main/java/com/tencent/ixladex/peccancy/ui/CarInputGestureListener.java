/*
 * Forwards a right-swipe gesture from the base activity's gesture hook to the car input screen's
 * back-key handling, so the swipe behaves like pressing back.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.obd.view.BaseActivity;

class CarInputGestureListener implements BaseActivity.GestureEvent {

	final CarInputPeccancyActivity activity;

	CarInputGestureListener(CarInputPeccancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void rightGesture() {
		activity.onBackKey();
	}

}
