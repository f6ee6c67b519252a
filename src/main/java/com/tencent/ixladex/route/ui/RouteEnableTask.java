/*
 * Runnable that turns click handling back on in the route map state.
 */
package com.tencent.ixladex.route.ui;

class RouteEnableTask implements Runnable {
	final MapStateRoute mapState;

	RouteEnableTask(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	public void run() {
		mapState.clickEnabled = true;
	}
}
