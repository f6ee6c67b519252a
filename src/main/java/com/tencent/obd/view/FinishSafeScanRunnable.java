/*
 * Posted to the progress bar when the car animation ends. It calls onFinishSafeScan if a listener
 * is set.
 */
package com.tencent.obd.view;

class FinishSafeScanRunnable implements Runnable {
	final CarProgressThread owner;
	FinishSafeScanRunnable(CarProgressThread owner) {
		this.owner = owner;
	}
	
	public void run() {
		if(owner.progressBar.listener != null) {
			owner.progressBar.listener.onFinishSafeScan();
		}
	}
}
