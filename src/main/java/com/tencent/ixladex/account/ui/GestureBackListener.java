/*
 * Gesture handler that treats a right swipe as back by calling the activity's onBackKey.
 */
package com.tencent.ixladex.account.ui;

import com.tencent.obd.view.BaseActivity.GestureEvent;

class GestureBackListener implements GestureEvent
{
	final CompanyHomeSettingActivity activity;

	GestureBackListener(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void rightGesture() {
		activity.onBackKey();
	}
}
