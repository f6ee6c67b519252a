/*
 * Runs on the UI thread to show the 即将完成 text and cancel the activity's pollTimer.
 */
package com.tencent.obd.activity;

class CarVocFinishRunnable implements Runnable {

	final CarVocCountdownTask countdownTask;
	
	CarVocFinishRunnable(CarVocCountdownTask countdownTask) {
		this.countdownTask = countdownTask;
	}
	
	@Override
	public void run() {
		countdownTask.activity.warmupText.setText("即将完成");
		countdownTask.activity.pollTimer.cancel();
	}

}
