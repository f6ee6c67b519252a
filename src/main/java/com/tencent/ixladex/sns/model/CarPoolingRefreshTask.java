/*
 * Timer task that calls CarPoolingEntryManager.operate each time the timer runs it, on the timer's
 * thread.
 */
package com.tencent.ixladex.sns.model;

import java.util.TimerTask;

class CarPoolingRefreshTask extends TimerTask {

	final CarPoolingEntryManager manager;

	CarPoolingRefreshTask(CarPoolingEntryManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.operate();		
	}
	
}
