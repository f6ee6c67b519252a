/*
 * Converts between three coordinate systems using spherical Mercator: longitude and latitude in
 * degrees, server metres, and level-20 client pixels. Client values are server values rescaled by
 * one factor and shifted so that the origin lands at half the client world. GeoPoints are built
 * from degrees times 1E6, with latitude first.
 */
package com.tencent.ixladex.util;

import android.graphics.Point;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * 坐标换算。服务器坐标是球面墨卡托投影的米（整数）；客户端坐标是第 20 级墨卡托像素
 * （全世界 256·2^20 像素宽，y 向北增大）；GeoPoint 是微度。
 */
public class TransformUtil {

	/**
	 * Sphere radius used both by the projection and by distanceBetweenPoints.
	 */
	private static final double EARTH_RADIUS = 6378137.0;

	/** Half the Mercator world in metres: pi * R. */
	private static final double SERVER_HALF = Math.PI * EARTH_RADIUS;

	/** Client world width in pixels. */
	private static final double CLIENT_WORLD = 256.0 * (1 << 20);

	public static double longitudeToServerPointX(double longitude) {
		// 180 degrees gives pi*R, about 20037508 metres, which is the world's edge.
		return longitude * SERVER_HALF / 180.0;
	}

	public static double latitudeToServerPointY(double latitude) {
		// Clamped to ±85.05112878, where y reaches ±pi*R and the Mercator map becomes square;
		// nearer the poles, tan heads towards infinity.
		double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
		return Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0)) * EARTH_RADIUS;
	}

	private static double serverXToLongitude(double x) {
		return x / SERVER_HALF * 180.0;
	}

	private static double serverYToLatitude(double y) {
		return Math.atan(Math.exp(y / EARTH_RADIUS)) * 360.0 / Math.PI - 90.0;
	}

	public static GeoPoint serverPointToGeoPoint(int x, int y) {
		// Each degree value is scaled by 1E6 and rounded, so the precision is one microdegree.
		return new GeoPoint((int) Math.round(serverYToLatitude(y) * 1E6),
				(int) Math.round(serverXToLongitude(x) * 1E6));
	}

	public static Point geoPointToServerPoint(GeoPoint point) {
		return new Point((int) Math.round(longitudeToServerPointX(point.getLng())),
				(int) Math.round(latitudeToServerPointY(point.getLat())));
	}

	public static int longitude2ClientX(double longitude) {
		// Longitude 0 gives 134217728 (half of 268435456) and longitude 90 gives 201326592; the
		// whole world width still fits in an int.
		return (int) Math.round(CLIENT_WORLD / 2 + longitude * CLIENT_WORLD / 360.0);
	}

	public static int latitude2ClientY(double latitude) {
		// Reuses the server y and rescales it by the client width over 2*pi*R, so y grows
		// northward like the metres do.
		return (int) Math.round(CLIENT_WORLD / 2
				+ latitudeToServerPointY(latitude) / (2 * SERVER_HALF) * CLIENT_WORLD);
	}

	public static double clientX2Longitude(int x) {
		return (x - CLIENT_WORLD / 2) * 360.0 / CLIENT_WORLD;
	}

	public static double clientY2Latitude(int y) {
		return serverYToLatitude((y - CLIENT_WORLD / 2) * 2 * SERVER_HALF / CLIENT_WORLD);
	}

	public static GeoPoint clientPointToGeoPoint(int x, int y) {
		return new GeoPoint((int) Math.round(clientY2Latitude(y) * 1E6),
				(int) Math.round(clientX2Longitude(x) * 1E6));
	}

	public static Point geoPointToClientPoint(GeoPoint point) {
		return new Point(longitude2ClientX(point.getLng()), latitude2ClientY(point.getLat()));
	}

	public static int server2ClientX(int x) {
		// Both axes share one scale because the metres span 2*pi*R on each axis; server x 0 gives
		// 134217728.
		return (int) Math.round(CLIENT_WORLD / 2 + x / (2 * SERVER_HALF) * CLIENT_WORLD);
	}

	public static int server2ClientY(int y) {
		return (int) Math.round(CLIENT_WORLD / 2 + y / (2 * SERVER_HALF) * CLIENT_WORLD);
	}

	/** Great-circle distance in metres. */
	public static float distanceBetweenPoints(GeoPoint p1, GeoPoint p2) {
		double lat1 = Math.toRadians(p1.getLat());
		double lat2 = Math.toRadians(p2.getLat());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(p2.getLng() - p1.getLng());
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Haversine formula; the min keeps the argument of asin at most 1 when rounding pushes it
		// slightly over.
		return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a))));
	}

	/** No point, or the 0,0 that stands for none. */
	public static boolean isEmptyGeoPoint(GeoPoint point) {
		// A real point at exactly 0,0 also counts as empty.
		return point == null || (point.getLatitudeE6() == 0 && point.getLongitudeE6() == 0);
	}
}
