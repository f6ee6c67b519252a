/*
 * Runnable that, when run, centres the controller on the stored point with offset, passing half of
 * the constructor's time value as the level; integer division makes 7 become 3.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.basemap.GeoPoint;

class CenterMapRunnable implements Runnable {

	CenterMapRunnable(MapController controller, int time, GeoPoint point) {
		this.controller = controller;
		zoomLevel = time;
		this.point = point;
	}

	@Override
	public void run() {
		int level = (int) (zoomLevel / 2);
		controller.centerGeoWithOffset(point, level);
	}

	final MapController controller;
	final int zoomLevel;
	final GeoPoint point;
}
