/*
 * Starts and stops periodic instant-data reads for a connected device by running a TimerHelper
 * with an InstantDataTask. A lock-guarded flag records whether polling is active.
 */
package com.tencent.obd.core;

import android.content.Context;

import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.core.timer.TimerHelper;

class InstantDataReader {
	private Object lock = new Object();
	private OBDDevice device;
	private boolean reading;
	private TimerHelper timer;
	private long intervalMs = 500;

	public InstantDataReader(OBDDevice device) {
		this.device = device;
	}

	boolean isReading() {
		synchronized (lock) {
			return reading;
		}
	}

	/**
	 * Applies from the next startPolling; a running timer keeps its interval.
	 */
	void setPollingInterval(long interval) {
		intervalMs = interval;
	}

	/**
	 * Does nothing while disconnected; otherwise it replaces any running timer, so repeated calls
	 * never leave two timers.
	 */
	void startPolling(Context context) {
		if (!device.isConnected()) {
			return;
		}
		if (timer != null) {
			timer.stopTimer();
		}
		timer = new TimerHelper(intervalMs, 50, new InstantDataTask(this,
				context));
		timer.startTimer();
		synchronized (lock) {
			reading = true;
		}
	}

	void stopReading() {
		// While disconnected it returns without stopping the timer or clearing the flag.
		if (!device.isConnected()) {
			return;
		}
		if (timer != null) {
			timer.stopTimer();
		}
		synchronized (lock) {
			reading = false;
		}
	}

	boolean isFastPolling() {
		// True only for the default 500 interval.
		return intervalMs == 500;
	}
}
