/*
 * Holds a favorite that is a single map point with coordinates and a zoom level. It builds one
 * from a subscribed-route record by copying the record's id, alarm settings, converted start
 * point, display name and level.
 */
package com.tencent.ixladex.routefavorite.data;

import android.text.TextUtils;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.TransformUtil;

import ixladex.sub_com_info_t;
import ixladex.sub_route_info_t;

public class AddressFavoriteData extends FavoriteData
{
	public double latitude;
	public double longitude;
	public int scaleLevel;
	
	public AddressFavoriteData()
	{
		scaleLevel = 15;
		dataType = DATA_TYPE_POINT;
	}
	
	public static AddressFavoriteData fromTAFRoute(sub_route_info_t routeInfo) {
		sub_com_info_t com = routeInfo.getSub_com();
		AddressFavoriteData route = new AddressFavoriteData();
		route.routeId = routeInfo.getSub_route_id();
		route.alarm_time = com.getAlarm_time();
		route.alarm_day = com.getAlarm_day();
		route.on_off = com.getOn_off();
		// server coordinates are converted to a geo point
		GeoPoint point = TransformUtil.serverPointToGeoPoint((int) com.getStartx(), (int) com.getStarty());
		route.longitude = point.getLng();
		route.latitude = point.getLat();
		// TextUtils.isEmpty is true for null or "", so the start name is used only when the backup
		// name is absent or empty.
		if(TextUtils.isEmpty(com.getBak_name()))
		route.name = com.getStart_name();
		else
			route.name = com.getBak_name();
		route.scaleLevel = com.getLevel();
		return route;
	}
}
