/*
 * A timer task whose every run asks the manager to refresh its location.
 */
package com.tencent.obd.core;

import java.util.TimerTask;

class CarCareEntryTask extends TimerTask {
	final CarCareEntryManager manager;

	CarCareEntryTask(CarCareEntryManager manager) {
		this.manager = manager;
	}

	public void run() {
		manager.refreshLocation();
	}
}
