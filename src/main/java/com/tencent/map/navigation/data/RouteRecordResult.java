/*
 * Holds a route record's routes text and its start and end POI text, converting each between UTF-8
 * bytes and String.
 */
package com.tencent.map.navigation.data;

public class RouteRecordResult {
	public String routes;
	public String fromPoi;
	public String toPoi;
	public int selectedRoute;
	public void setRoutes(byte[] bytes) {
		// Any exception, such as a NullPointerException for a null array, is swallowed and leaves
		// the field unchanged.
		try {
			routes = new String(bytes, "UTF-8");
		} catch (Exception e) {
		}
	}
	public void setFromPoi(byte[] bytes) {
		try {
			fromPoi = new String(bytes, "UTF-8");
		} catch (Exception e) {
		}
	}
	public void setToPoi(byte[] bytes) {
		try {
			toPoi = new String(bytes, "UTF-8");
		} catch (Exception e) {
		}
	}
	public byte[] routeToBytes() {
		// Starts from an empty array, so a null field returns zero bytes rather than null:
		// getBytes throws and the catch keeps this value.
		byte[] bytes = new byte[0];
		try {
			bytes = routes.getBytes("UTF-8");
		} catch(Exception e) {
		}
		return bytes;
	}
	public byte[] fromPoiToBytes() {
		byte[] bytes = new byte[0];
		try {
			bytes = fromPoi.getBytes("UTF-8");
		} catch(Exception e) {
		}
		return bytes;
	}
	public byte[] toPoiToBytes() {
		byte[] bytes = new byte[0];
		try {
			bytes = toPoi.getBytes("UTF-8");
		} catch(Exception e) {
		}
		return bytes;
	}
}
