/*
 * Runnable that asks the route state's map activity to hide its base view.
 */
package com.tencent.ixladex.route.ui;

class RouteHideBaseViewTask implements Runnable {
	
	final MapStateRoute mapState;
	
	RouteHideBaseViewTask(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	@Override
	public void run() {
		mapState.mMapActivity.hideBaseView();		
	}
}
