/*
 * Plain holder for one segment marker: its position, type code and route line index.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.basemap.GeoPoint;

class RouteSegmentData {
	GeoPoint point;
	String type;
	int lineIndex;
}
