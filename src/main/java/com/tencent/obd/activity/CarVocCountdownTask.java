/*
 * Timer tick for the VOC warm-up countdown. It decrements warmupSeconds, then posts either the
 * finish or the progress text update to the UI thread.
 */
package com.tencent.obd.activity;

import java.util.TimerTask;

class CarVocCountdownTask extends TimerTask {
	
	final CarVocActivity activity;
	
	CarVocCountdownTask(CarVocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once polling reports 100, the count is dropped to 4, so this tick decrements it to 3 and
		// takes the finish path.
		if (activity.pollCount == 100 && activity.warmupSeconds >= 5) {
			activity.warmupSeconds = 4;
			activity.pollTimer.cancel();
		}

		activity.warmupSeconds--;
		if (activity.warmupSeconds < 5) {
			activity.runOnUiThread(new CarVocFinishRunnable(this));
		} else {
			activity.runOnUiThread(new CarVocProgressRunnable(this));
		}

	}
	
}
