/*
 * Serializable holder for one street-view record: a location, a panno string, heading and pitch as
 * ints, and a speed limit. It has no logic. The getters and setters just read and write the five
 * fields.
 */
package com.tencent.ixladex.peccancy.data;

import com.tencent.ixladex.locationx.LocationResult;

import java.io.Serializable;

/**
 * 街景信息：位置、全景编号、朝向、俯仰角和限速
 */
public class StreetViewInfo implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable across builds, as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 7181144L;
	private LocationResult point;
	private String panno;
	private int heading;
	private int pitch;
	private int limitSpeed;//限速
	
	
	/**
	 * Leaves every field at its default: null references and 0 for the ints.
	 */
	public StreetViewInfo(){
		
	}

	public int getLimitSpeed() {
		return limitSpeed;
	}

	public void setLimitSpeed(int limitSpeed) {
		this.limitSpeed = limitSpeed;
	}
	
	/**
	 * Sets all five fields at once. Arguments are stored as given, with no range checks.
	 */
	public StreetViewInfo(LocationResult point, String panno, int heading,
			int pitch,int limitSpeed) {
		super();
		this.point = point;
		this.panno = panno;
		this.heading = heading;
		this.pitch = pitch;
		this.limitSpeed=limitSpeed;
	}

	public LocationResult getPoint() {
		return point;
	}

	public void setPoint(LocationResult point) {
		this.point = point;
	}

	public String getPanno() {
		return panno;
	}

	public void setPanno(String panno) {
		this.panno = panno;
	}

	public int getHeading() {
		return heading;
	}

	public void setHeading(int heading) {
		this.heading = heading;
	}

	public int getPitch() {
		return pitch;
	}

	public void setPitch(int pitch) {
		this.pitch = pitch;
	}
}
