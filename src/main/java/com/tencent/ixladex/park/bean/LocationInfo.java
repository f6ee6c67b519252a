/*
 * Mutable holder for a position stored as float longitude and latitude plus a speed. Every value
 * is zero until set.
 */
package com.tencent.ixladex.park.bean;

public class LocationInfo {

	private float longitude;
	
	private float latitude;
	
	private float speed;

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

}
