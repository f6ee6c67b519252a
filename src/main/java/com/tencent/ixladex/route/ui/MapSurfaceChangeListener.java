/*
 * When the GL map surface changes, logs the event and zooms the map again to the route selected in
 * the route map state.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.gl.GLMapSurfaceChangeListener;
import com.tencent.ixladex.sns.util.Log;

class MapSurfaceChangeListener implements GLMapSurfaceChangeListener {

	final MapStateRoute mapState;

	MapSurfaceChangeListener(MapStateRoute routeMapState) {
		this.mapState = routeMapState;
	}
		
	@Override
	public void onGLMapSurfaceChanged() {
		Log.d(MapStateRoute.TAG, "onGLMapSurfaceChanged");
		mapState.zoomToRoute(mapState.selectedIndex);
	}
}
