/*
 * Stops map traffic only if a traffic error was shown, then closes the traffic notice in either
 * case.
 */
package com.tencent.ixladex;

class StopTrafficRunnable implements Runnable {

	final MapActivity activity;

	StopTrafficRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.trafficErrorShown) {
			activity.mapView.controller.stopTraffic();
		}
		activity.closeTrafficNotiy();
	}
}
