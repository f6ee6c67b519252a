/*
 * Plain holder for an invite: a verify code, qqNum, phone number, IMEI and city name, each read
 * and written through its own getter and setter.
 */
package com.tencent.ixladex.sns.model;

public class InviteBean {
	private String verifyCode;
	private String qqNum;
	private String phoneNum;
	private String imeiNum;
	private String cityName;

	
	
	public InviteBean() {
	}
	
	/**
	 * verifyCode stays null here until setVerifyCode is called.
	 */
	public InviteBean(String qqNum, String phoneNum, String imeiNum, String cityName) {
		super();
		this.qqNum = qqNum;
		this.phoneNum = phoneNum;
		this.imeiNum = imeiNum;
		this.cityName = cityName;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getQqNum() {
		return qqNum;
	}

	public void setQqNum(String qqNum) {
		this.qqNum = qqNum;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	

	public String getIMEINum() {
		return imeiNum;
	}

	public void setIMEINum(String imeiNum) {
		this.imeiNum = imeiNum;
	}
	
	

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
