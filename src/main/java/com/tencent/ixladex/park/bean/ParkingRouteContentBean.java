/*
 * One parking route: its total length, a starting POI id, a float array of points, and its turn
 * segments. The accessor names keep the snake_case field names, such as getStart_poi_id.
 */
package com.tencent.ixladex.park.bean;

public class ParkingRouteContentBean {
	private float length;
	private int start_poi_id;
	/**
	 * The arrays are stored and returned as the same objects, so the caller and the bean share
	 * them.
	 */
	private float[] pts;
	private ParkingRouteSegmentsBean [] segments;
	
	public float getLength() {
		return length;
	}
	public void setLength(float length) {
		this.length = length;
	}
	public int getStart_poi_id() {
		return start_poi_id;
	}
	public void setStart_poi_id(int start_poi_id) {
		this.start_poi_id = start_poi_id;
	}
	public float[] getPts() {
		return pts;
	}
	public void setPts(float[] pts) {
		this.pts = pts;
	}
	public ParkingRouteSegmentsBean[] getSegments() {
		return segments;
	}
	public void setSegments(ParkingRouteSegmentsBean[] segments) {
		this.segments = segments;
	}
}
