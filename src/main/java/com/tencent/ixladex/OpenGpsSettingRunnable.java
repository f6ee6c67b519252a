/*
 * Deferred task that opens the GPS settings screen and then marks the activity's GPS dialog as
 * already shown.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.util.GpsSetting;

class OpenGpsSettingRunnable implements Runnable {
	final MapActivity activity;

	OpenGpsSettingRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GpsSetting.openGpsSetting(activity);
		activity.gpsDialogShown = true;
	}
}
