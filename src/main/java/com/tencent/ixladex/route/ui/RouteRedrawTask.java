/*
 * Runnable that zooms to the selected route and swallows any exception the zoom throws.
 */
package com.tencent.ixladex.route.ui;

class RouteRedrawTask implements Runnable {
	final MapStateRoute mapState;

	RouteRedrawTask(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	public void run() {
		try {
			mapState.zoomToRoute(mapState.selectedIndex);
		} catch (Exception e) {
		}
	}
}
