/*
 * Integer point carrying a colour and a time value.
 */
package com.tencent.map.navigation.data;

import com.tencent.ixladex.basemap.GeoPoint;

public class ColorPoint {
	public int x;
	public int y;
	public int color;
	public double time;
	
	public ColorPoint(int x, int y, int color, double time) {
		this.x = x;
		this.y = y;
		this.color = color;
		this.time = time;
	}
	
	public ColorPoint() {
	}
	
	@Override
	public String toString() {
		return "x:" + x + ",y:" + y + ",color:" + color + ",time:" + time;
	}
	
	/**
	 * Passes y before x, so y fills GeoPoint's first constructor argument and x its second.
	 */
	public GeoPoint point() {
		return new GeoPoint(y, x);
	}
}
