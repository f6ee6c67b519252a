/*
 * A timer task that, on each run, reads the last known own location from LocationShareMgr and
 * hands it to ReportManager.handleLocation.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.locationx.LocationResult;

import java.util.TimerTask;

/**
 * 上报地理位置的任务
 *
 */
class ReportLocationTask extends TimerTask {
	/**
	 * manager
	 */
	final ReportManager manager;
	ReportLocationTask(ReportManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// 检查地理位置变化
		LocationResult locationResult = LocationShareMgr.getInstance().getMyLastLocationResult();
		// There is no null check here; a missing location is left to handleLocation.
		manager.handleLocation(locationResult);
	}
	
}
