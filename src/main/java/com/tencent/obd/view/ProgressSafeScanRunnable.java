/*
 * Posted by CarProgressThread when the safety level changes. It passes the bar's safeLevel to the
 * listener, if one is set.
 */
package com.tencent.obd.view;

class ProgressSafeScanRunnable implements Runnable {
	final CarProgressThread owner;
	ProgressSafeScanRunnable(CarProgressThread owner) {
		this.owner = owner;
	}
	
	public void run() {
		if(owner.progressBar.listener != null) {
			// safeLevel is read when this runs, not when it was posted, so a newer value can be
			// reported.
			owner.progressBar.listener.onProgressSafeScan(owner.progressBar.safeLevel);
		}
	}
}
