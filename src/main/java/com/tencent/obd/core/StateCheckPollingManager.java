package com.tencent.obd.core;

import android.content.Context;

import com.tencent.obd.core.timer.TimerHelper;

/**
 * While the car is idle, polls the protocol state through OBDIntentService (see checkState there).
 * State 100: the protocol answers; 101: it does not.
 */
public class StateCheckPollingManager {
	private static final long POLLING_INTERVAL = 5 * 1000L;
	private TimerHelper timer;
	private boolean polling;
	private int state = 101;

	public boolean isProtocolReady() {
		return state == 100;
	}

	public void setState(int state) {
		this.state = state;
	}

	synchronized boolean isPolling() {
		return polling;
	}

	synchronized void startPolling(Context context) {
		if (timer != null) {
			timer.stopTimer();
		}
		timer = new TimerHelper(POLLING_INTERVAL, 50, new PrimaryClickHandler(this, context));
		timer.startTimer();
		polling = true;
	}

	synchronized void stopPolling() {
		if (timer != null) {
			timer.stopTimer();
		}
		polling = false;
	}
}
