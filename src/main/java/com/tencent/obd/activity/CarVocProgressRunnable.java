/*
 * Runs on the UI thread to show the warm-up text with the seconds still left, read from the
 * activity at run time.
 */
package com.tencent.obd.activity;

class CarVocProgressRunnable implements Runnable {

	final CarVocCountdownTask countdownTask;
	
	CarVocProgressRunnable(CarVocCountdownTask countdownTask) {
		this.countdownTask = countdownTask;
	}
	
	@Override
	public void run() {
		countdownTask.activity.warmupText.setText("正在预热，还需要约" + countdownTask.activity.warmupSeconds + "秒");
	}

}
