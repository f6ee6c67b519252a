package com.tencent.ixladex.peccancy.data;

import com.tencent.ixladex.locationx.LocationResult;

import java.io.Serializable;
import java.util.List;

/**
 * A serializable record of one traffic violation or reported problem. It holds what happened, the
 * penalty, the place and the authority involved, which car and user it belongs to, when it was
 * queried, and whether it is still unread. It also carries geographic data: the violation points
 * and the street-view details. Lists of these records are passed between the violation list,
 * detail and map screens as bundle extras, so the fields have to stay serializable.
 */
public class PeccancyInfo implements Serializable {
	/**
	 * The version id is pinned, so serialized instances can still be read back after compatible
	 * edits, as long as this number does not change.
	 */
	private static final long serialVersionUID = 7161145L;
	private String cityName ;//城市
	private int occurTime;//违章时间时间戳
	private String event;//违章描述
	private int fine;//罚款
	private int score;//扣分
	private String department;//执法机构
	private String locationName; //违章地点描述，可能为空
	private int carId;//车辆id
	private int userId;//用户Id
	private int queryTime;//查询时间戳
	/**
	 * This is stored as a boolean, not the 0/1 value the note describes: true means unread.
	 */
	private boolean unread; //是否未读0已读1未读
	private String queryCity;
	/**
	 * A freshly built record starts with type 2 unless setPeccancyType changes it.
	 */
	private int peccancyType = 2; //违章信息类型：问题信息
	private int peccancyId; //问题信息id 唯一
	private int otherNumber; //问题信息已处理数量
	private int friendNumber; //朋友处理数量
	/**
	 * A freshly built record starts as 0 (obtained by query) until setPublishType changes it.
	 */
	private int publishType = 0; //0查询获得到的违章 1收到的推送的违章
	/**
	 * The list and the street-view object are serialized together with the record, so their
	 * contents must be serializable too. Otherwise writing the record fails.
	 */
	private List<LocationResult> pointList; //违章点经纬度
	private StreetViewInfo streetInfo; //违章点街景信息
	
	public String getQueryCity() {
		return queryCity;
	}
	public int getPublishType() {
		return publishType;
	}
	public void setPublishType(int publishType) {
		this.publishType = publishType;
	}
	public void setQueryCity(String queryCity) {
		this.queryCity = queryCity;
	}
	public boolean isUnread() {
		return unread;
	}
	public void setUnread(boolean unread) {
		this.unread = unread;
	}
	public int getCarId() {
		return carId;
	}
	public void setCarId(int carId) {
		this.carId = carId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getOccurTime() {
		return occurTime;
	}
	public void setOccurTime(int occurTime) {
		this.occurTime = occurTime;
	}
	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public int getFine() {
		return fine;
	}
	public void setFine(int fine) {
		this.fine = fine;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	/**
	 * Returns the stored list itself, so a caller that changes the list also changes this record.
	 */
	public List<LocationResult> getPointList() {
		return pointList;
	}
	/**
	 * Stores the caller's list reference as it is, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setPointList(List<LocationResult> pointList) {
		this.pointList = pointList;
	}
	public StreetViewInfo getStreetInfo() {
		return streetInfo;
	}
	public void setStreetInfo(StreetViewInfo streetInfo) {
		this.streetInfo = streetInfo;
	}
	public int getFriendNumber() {
		return friendNumber;
	}
	public void setFriendNumber(int friendNumber) {
		this.friendNumber = friendNumber;
	}
	public int getOtherNumber() {
		return otherNumber;
	}
	public void setOtherNumber(int otherNumber) {
		this.otherNumber = otherNumber;
	}
	public int getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(int queryTime) {
		this.queryTime = queryTime;
	}
	public int getPeccancyId() {
		return peccancyId;
	}
	public void setPeccancyId(int peccancyId) {
		this.peccancyId = peccancyId;
	}
	public int getPeccancyType() {
		return peccancyType;
	}
	public void setPeccancyType(int peccancyType) {
		this.peccancyType = peccancyType;
	}
	
	
}
