/*
 * Runnable form of returnToManager, so the storage screen can post its return to the manager with
 * a delay.
 */
package com.tencent.ixladex.citydownload.ui;

class ReturnToManagerRunnable implements Runnable {

	final OffMapSwitchSrorageActivity activity;

	ReturnToManagerRunnable(OffMapSwitchSrorageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.returnToManager();
	}

}
