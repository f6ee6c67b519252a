/*
 * Receives periodic real-time traffic update events and mirrors them into MapController's static
 * flags and this controller's trafficCity. Stopping clears the traffic flag, the exception flag
 * and the city; an error only sets the exception flag; an update sets the traffic flag, clears the
 * exception flag and records the city unless it is the special value checked below. Stop and
 * update events then request a render through the shared controller instance's control thread.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.basemap.RTTUpdateManager;
import com.tencent.ixladex.sns.util.Log;

class TrafficUpdateCallback implements RTTUpdateManager.RTTUpdateCallback {

	TrafficUpdateCallback(MapController controller) {
		this.controller = controller;
	}

	@Override
	public void onStopPeroidUpdate() {
		Log.d("MapController", "onStopPeroidUpdate");
		// set traffic-flag as false
		MapController.sOpenedTraffic = false;
		controller.trafficCity = "";
		MapController.instance.controlThread.requestRender();
		MapController.sOpenedException = false;
	}

	@Override
	public void onPeroidUpdateError(String city, String msg) {
		Log.d("MapController", "onPeroidUpdateError");
		MapController.sOpenedException = true;
	}

	@Override
	public void onPeroidUpdate(String city, boolean updateTag) {
		// A null city throws at the equals check, after the traffic flag is already set.
		Log.d("MapController", "onPeroidUpdate city=" + city + ", updateAll="
				+ updateTag);
		// set traffic-flag as true
		MapController.sOpenedTraffic = true;
		// 当前城市是全国的时候，此处不处理
		if (!city.equals("\u5168\u56fd")) {
			// 保存当前城市
			controller.trafficCity = city;
		}
		MapController.instance.controlThread.requestRender();
		MapController.sOpenedException = false;
	}

	final MapController controller;
}
