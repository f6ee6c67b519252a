/*
 * Mutable record of one parked car. It holds its place as a longitude/latitude point and as a 2D
 * point from the parking-lot library, plus an angle, several flags and text labels. Accessors
 * store and return values exactly as given, with no checks, so null is kept too.
 */
package com.tencent.ixladex.park.bean;

import com.tencent.map.parkinglot.Parking2DPoint;
import com.tencent.map.parkinglot.ParkingLonLatPoint;

public class ParkingInfoBean {
	private ParkingLonLatPoint parkPos;
	private Parking2DPoint parking2DPoint;
	
	/**
	 * The boolean flags start as false. dialogShowed is given that value explicitly.
	 */
	private boolean upFloor;
	private boolean parkWithMap;
	private boolean dialogShowed = false;
	private float angle;
	private boolean photo;
	
	/**
	 * The id and every text label stay null until a setter is called.
	 */
	private String parkId;
	
	private String parkName;
	private String parkTime;//停车时间
	private String parkLevel;//停车楼层
	private String parkPosition;//停车区域
	
	public boolean isDialogShowed() {
		return dialogShowed;
	}
	public void setDialogShowed(boolean dialogShowed) {
		this.dialogShowed = dialogShowed;
	}
	public boolean isUpFloor() {
		return upFloor;
	}
	public void setUpFloor(boolean upFloor) {
		this.upFloor = upFloor;
	}
	public ParkingLonLatPoint getParkPos() {
		return parkPos;
	}
	public void setParkPos(ParkingLonLatPoint parkPos) {
		this.parkPos = parkPos;
	}
	public float getAngle() {
		return angle;
	}
	public void setAngle(float angle) {
		this.angle = angle;
	}
	/**
	 * Unlike the other flags, this getter uses the get prefix rather than is.
	 */
	public boolean getParkWithMap() {
		return parkWithMap;
	}
	public void setParkWithMap(boolean parkWithMap) {
		this.parkWithMap = parkWithMap;
	}
	public boolean isPhoto() {
		return photo;
	}
	public void setPhoto(boolean photo) {
		this.photo = photo;
	}
	public String getParkId() {
		return parkId;
	}
	public void setParkId(String parkId) {
		this.parkId = parkId;
	}
	public String getParkName() {
		return parkName;
	}
	public void setParkName(String parkName) {
		this.parkName = parkName;
	}
	public String getParkTime() {
		return parkTime;
	}
	public void setParkTime(String parkTime) {
		this.parkTime = parkTime;
	}
	public String getParkLevel() {
		return parkLevel;
	}
	public void setParkLevel(String parkLevel) {
		this.parkLevel = parkLevel;
	}
	public String getParkPosition() {
		return parkPosition;
	}
	public void setParkPosition(String parkPosition) {
		this.parkPosition = parkPosition;
	}
	public Parking2DPoint getParking2DPoint() {
		return parking2DPoint;
	}
	/**
	 * The parameter differs from the field only by the letter case of d, so the plain assignment
	 * still writes the field.
	 */
	public void setParking2DPoint(Parking2DPoint parking2dPoint) {
		parking2DPoint = parking2dPoint;
	}

}
