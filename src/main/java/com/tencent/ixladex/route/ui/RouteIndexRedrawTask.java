/*
 * Runnable that zooms the map to the route whose index was fixed at construction.
 */
package com.tencent.ixladex.route.ui;

class RouteIndexRedrawTask implements Runnable {
	final MapStateRoute mapState;
	final int index;
	
	RouteIndexRedrawTask(MapStateRoute mapState, int index) {
		this.mapState = mapState;
		this.index = index;
	}
	
	@Override
	public void run() {
		mapState.zoomToRoute(index);
	}
}
