/*
 * Deferred task that clears the activity's flag for showing the north-arrow compass.
 */
package com.tencent.ixladex;

class ResetNorthArrowRunnable implements Runnable {
	final MapActivity activity;
	ResetNorthArrowRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isShowNorthArrowCompass = false;
	}
}
