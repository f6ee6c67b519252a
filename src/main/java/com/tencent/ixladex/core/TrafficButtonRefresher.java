/*
 * Runnable asking the current MapActivity, if one exists, to refresh its traffic button; any
 * exception thrown is caught and ignored.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.MapActivity;

class TrafficButtonRefresher implements Runnable {

	TrafficButtonRefresher(MapController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		MapActivity activity = MapActivity.getInstance();
		if (activity != null) {
			try {
				activity.refreshTrafficBtn();
			} catch (Exception e) {
			}
		}
	}

	final MapController controller;
}
