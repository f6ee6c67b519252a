/*
 * Back callback for the car setting list window; its click handler does nothing.
 */
package com.tencent.obd.activity;

import com.tencent.obd.view.ListWindow;

class CarSettingBackListener implements ListWindow.BackListener {

	final CarSettingObdActivity activity;

	CarSettingBackListener(CarSettingObdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
	}

}
