/*
 * Static helpers for the parking features. One resolves the city of the last known device location
 * through the map controller, and one returns the parking data directory from the city-data
 * manager as a string.
 */
package com.tencent.ixladex.park.util;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;

public class ParkUtil {

	// 获取定位城市
	public static String getCurrentCity() {
		LocationHelper helper = LocationHelper.getInstance();
		LocationResult tmpResult = helper.getLastestResult();
		// If no location result exists yet, the method returns this empty string instead of null.
		String city = "";
		if (tmpResult != null) {
			// Degrees are scaled by 1E6 and truncated to whole microdegrees, for example a
			// latitude of 39.9 becomes 39900000.
			GeoPoint curPoint = new GeoPoint((int) (tmpResult.latitude * 1E6),
					(int) (tmpResult.longitude * 1E6));
			city = MapController.getCity(curPoint);
		}
		return city;
	}

	// 获取停车数据路径
	public static String getParkDataPath() {
		return CityDataLocalMgr.getInstance().getParkDataDir().toString();
	}
}
