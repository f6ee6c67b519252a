/*
 * Listener that forwards every map-centre change straight to the controller's autoSwapCityTraffic
 * and keeps no other state.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.basemap.MapCenterChangeListener;

class MapCenterListener implements MapCenterChangeListener {

	MapCenterListener(MapController controller) {
		this.controller = controller;
	}

	@Override
	public void onMapCenterChanged() {
		controller.autoSwapCityTraffic();
	}

	final MapController controller;
}
