/*
 * Recentres the map so that a geographic point shows at a shifted screen position, allowing for a
 * vertical offset and the collect icon's height. The point is converted geo to pixel to screen,
 * its y is adjusted, and it is converted back screen to pixel to geo. That result becomes the map
 * centre and is also stored in lastGeoCenter.
 */
package com.tencent.ixladex.core;

import android.graphics.drawable.Drawable;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;

class CenterOffsetTask implements Runnable{
	final MapController mapController;
	final GeoPoint geoPoint;
	final int yOffset;
	CenterOffsetTask(MapController mapController,GeoPoint geoPoint,int yOffset)
	{
		this.mapController = mapController;
		this.geoPoint = geoPoint;
		this.yOffset = yOffset;
	}
	@Override
	public void run() {
		DoublePoint pixel = new DoublePoint();
		DoublePoint point = mapController.pixelToScreen(mapController.geoToPixel(geoPoint, pixel), pixel);
		Drawable marker = mapController.mapView.getResources().getDrawable(R.drawable.icon_collect);
		// The new y is twice the old y minus half of yOffset and the marker's minimum height; e.g.
		// y=300, yOffset=100, height=40 gives 300+300-50-40=510.
		point.y += point.y - yOffset/2.0 - marker.getMinimumHeight() ;
		DoublePoint screenPixel = new DoublePoint();
		GeoPoint geo = new GeoPoint();
		GeoPoint center =  mapController.pixelToGeo(mapController.screenToPixel(point, screenPixel), geo);
		mapController.setCenter(center.getLatitudeE6(), center.getLongitudeE6());
		mapController.lastGeoCenter = center;
	}
}
