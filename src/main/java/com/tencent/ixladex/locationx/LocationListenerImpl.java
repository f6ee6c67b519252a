/*
 * Receives SDK callbacks for LocationHelper and passes them on to its observers. Each fix clears
 * the helper's cached lastResult first. A successful fix with non-zero coordinates is converted,
 * sent to every observer, and then cached. Error fixes and zero-coordinate fixes are only logged,
 * so after them the cache stays null. Status updates are passed to every observer unchanged.
 */
package com.tencent.ixladex.locationx;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.ixladex.navigation.simu.NavSimulateData;
import com.tencent.ixladex.util.IxlaDexLog;

class LocationListenerImpl implements TencentLocationListener {

	final LocationHelper helper;

	LocationListenerImpl(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public synchronized void onLocationChanged(TencentLocation location, int error, String reason) {
		// Cleared up front, so an error or a discarded fix leaves no stale result for newly
		// registered observers.
		helper.lastResult = null;
		if (error == 0) {
			// A fix is dropped if either coordinate is exactly 0, even when the other one is
			// valid.
			if(location.getLatitude() == 0d || location.getLongitude()==0d) {
				NavSimulateData.addGps(location, "lat=0 lon=0");
				return;
			}
			NavSimulateData.addGps(location, null);
			LocationResult result = helper.toLocationResult(location, error);
			IxlaDexLog.d("gps", "LocationResult=" + result.toString() + "\n" + location);
			// Observers see the new result before it is cached in lastResult, so an observer that
			// reads lastResult during this callback gets null.
			for(int index = 0; index < helper.observers.size(); ++index) {
				LocationHelper.LocationObserver observer = helper.observers.get(index);
				if(observer != null) {
					observer.onGetLocation(result);
				}
			}
			// 设置最后一次定位结果
			helper.lastResult = result;
		} else {
			NavSimulateData.addGps(location, "error=" + error + ", reason=" + reason);
			IxlaDexLog.d("gps", "error=" + error + ", reason=" + reason);
		}
	}

	@Override
	public synchronized void onStatusUpdate(String name, int status, String desc) {
		NavSimulateData.addGps(null, name + " status:" + status + " desc:" + desc);
		for (int index = 0; index < helper.observers.size(); ++index) {
			LocationHelper.LocationObserver observer = helper.observers.get(index);
			if(observer != null) {
				observer.onStatusUpdate(name, status, desc);
			}
		}
	}
}
