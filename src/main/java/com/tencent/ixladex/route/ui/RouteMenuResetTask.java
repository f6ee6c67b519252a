/*
 * Runnable that marks menu entry 3 as unchecked in the route state's map activity.
 */
package com.tencent.ixladex.route.ui;

class RouteMenuResetTask implements Runnable {

	final MapStateRoute mapState;
	
	RouteMenuResetTask(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	@Override
	public void run() {
		mapState.mMapActivity.menuCheckedChanged(3, false);
		
	}
	
}
