/*
 * Collects camera records that arrive in server coordinates, converting each position to decimal
 * degrees before appending it to dataList in call order.
 */
package com.tencent.map.navigation.data;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;

public class CameraPassedResult {
	
	public ArrayList<CameraPassedData> dataList = new ArrayList<CameraPassedData>();
	
	public void setData(float limitSpeed, float passSpeed, int uid,
			int latitude, int longitude, String url1, String url2, int type) {
		CameraPassedData data = new CameraPassedData();
		GeoPoint geoPoint = TransformUtil.serverPointToGeoPoint(longitude, latitude);
		data.limitSpeed = limitSpeed;
		data.passSpeed = passSpeed;
		data.uid = uid;
		// GeoPoint values are in microdegrees, and the cast happens before dividing, so 39915000
		// becomes 39.915 rather than integer 39.
		data.latitude = (double)(geoPoint.getLatitudeE6()) / 1000000;
		data.longitude = (double)(geoPoint.getLongitudeE6()) / 1000000;
		data.url1 = url1;
		data.url2 = url2;
		data.cameraType = type;
		// Recreates the list if a caller has set the public field to null, so add never fails on
		// it.
		if (dataList == null) {
			dataList = new ArrayList<CameraPassedData>();
		}
		dataList.add(data);
	}
}
