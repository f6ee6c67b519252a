/*
 * A serializable record describing one traffic enforcement station: its location in the
 * administrative hierarchy, its contact details, its coordinates and an update time. Lists of
 * these are put into bundles as extras, so every field has to stay serializable.
 */
package com.tencent.ixladex.peccancy.data;

import java.io.Serializable;

public class LawStationLocInfo implements Serializable{

	private String id; //执法站唯一标示id
	private String province; //执法站所在省
	private String city; // 执法站所在市
	private String district; //执法站所在区
	private String adminNumber; //执法站编号
	private String name; //执法站名称
	private String address; //执法站地址
	private String phoneNumber; //执法站联系方式
	/**
	 * x and y are kept as separate doubles with no range checks. A station whose coordinates were
	 * never set reports 0.0 for both.
	 */
	private double x;  //经度
	private double y; //纬度
	/**
	 * The update time is kept as a string exactly as supplied, and it is not parsed or checked.
	 */
	private String time; //更新时间
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * The admin-number accessors are spelled getAdminnumber/setAdminnumber with a lower-case "n",
	 * and callers must use that exact spelling.
	 */
	public String getAdminnumber() {
		return adminNumber;
	}
	public void setAdminnumber(String adminNumber) {
		this.adminNumber = adminNumber;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * The phone accessors follow the same lower-case spelling: getPhonenumber and setPhonenumber.
	 */
	public String getPhonenumber() {
		return phoneNumber;
	}
	public void setPhonenumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
