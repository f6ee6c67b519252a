/*
 * A serializable record of one car registered for traffic-violation queries. It holds the plate,
 * the query city, the identifier fragments, the owning user, and the query bookkeeping: the
 * violation count, the last query time and the unread flag. Instances are passed between
 * activities as bundle extras, singly or in an ArrayList, so each field has to stay serializable.
 */
package com.tencent.ixladex.peccancy.data;

import java.io.Serializable;

public class CarQueryInfo implements Serializable{

	private int carId; //车辆id
	private String plateArea; //车牌前缀汉字	
	private String plateNumber; //车牌后缀字母数字
	private String queryCity; //查询城市
	private String vin; //车辆识别代号后x位
	private String engineNumber; //发动机号后x位
	private int userId; //用户Id
	private int peccantTimes; //违章信息条数
	private int lastQueryTime; //上次查询服务器的时间戳
	private boolean hasUnread; //是否有未处理

	public boolean isHasUnread() {
		return hasUnread;
	}
	public void setHasUnread(boolean hasUnread) {
		this.hasUnread = hasUnread;
	}
	public int getPeccantTimes() {
		return peccantTimes;
	}
	public void setPeccantTimes(int peccantTimes) {
		this.peccantTimes = peccantTimes;
	}
	/**
	 * The no-argument form leaves every field at its default: 0 for ints, null for strings, false
	 * for the flag.
	 */
	public CarQueryInfo() {
		
	}
	
	/**
	 * The violation count, last query time and unread flag are not set here. They start as 0, 0
	 * and false until their setters are called.
	 */
	public CarQueryInfo(int carId, String plateArea, String plateNumber, String queryCity, 
			String vin, String engineNumber, int userId) {
		super();
		this.carId = carId;
		this.plateArea = plateArea;
		this.plateNumber = plateNumber;
		this.queryCity = queryCity;
		this.vin = vin;
		this.engineNumber = engineNumber;
		this.userId = userId;
	}

	public String getQueryCity() {
		return queryCity;
	}

	public void setQueryCity(String queryCity) {
		this.queryCity = queryCity;
	}

	public int getCarId() {
		return carId;
	}
	public void setCarId(int carId) {
		this.carId = carId;
	}
	public String getPlateArea() {
		return plateArea;
	}
	public void setPlateArea(String plateArea) {
		this.plateArea = plateArea;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	/**
	 * The accessor pair is spelled getVIN/setVIN, while the field it reads and writes is vin.
	 */
	public String getVIN() {
		return vin;
	}
	public void setVIN(String vin) {
		this.vin = vin;
	}
	public String getEngineNumber() {
		return engineNumber;
	}
	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getLastQueryTime() {
		return lastQueryTime;
	}
	public void setLastQueryTime(int lastQueryTime) {
		this.lastQueryTime = lastQueryTime;
	}
	@Override
	public String toString() {
		// Prints every field. The vin value is printed under the label "VIN".
		return "CarQueryInfo [carId=" + carId + ", plateArea=" + plateArea
				+ ", plateNumber=" + plateNumber + ", queryCity=" + queryCity
				+ ", VIN=" + vin + ", engineNumber="
				+ engineNumber + ", userId=" + userId + ", peccantTimes="
				+ peccantTimes + ", lastQueryTime=" + lastQueryTime
				+ ", hasUnread=" + hasUnread + "]";
	}
	
}
