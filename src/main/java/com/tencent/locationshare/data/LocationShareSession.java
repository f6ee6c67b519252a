/*
 * Holds one share session as seen from this device: the other member's phone, name, position,
 * radius and last update time, plus the raw server status, meeting info and whether the meeting
 * card was shown. inflateByJson builds it from a server session object by taking the member whose
 * imsi is not the caller's own. update merges a fresher copy into the instance kept in
 * LocationShareMgr's list. The raw status maps to three UI states used for display and sorting.
 * The start distance for meeting checks is kept in Settings under the session id.
 */
package com.tencent.locationshare.data;

import android.content.Context;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.JsonUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.Settings;
import com.tencent.ixladex.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationShareSession {

	public static final int STATE_CONNECTED = 1; // 连接状态
	public static final int STATE_CONNECTING = 2; // 待接受
	public static final int STATE_DISCONNECTED = 3; // 未连接

	private String sessionId;
	/**
	 * Raw server status: 0 and 1 show as connected, -3 as awaiting acceptance, and anything else,
	 * such as -2 after a disconnect, as disconnected.
	 */
	private int status;
	private String targetPhoneNum;
	private String targetName;
	private GeoPoint targetLocation;
	private int radius;
	private String lastUpdateTime;

	private MeetingInfo meetingInfo;
	private boolean meetedCardShown;
	private boolean isWap;

	public LocationShareSession() {
	}

	public LocationShareSession(String sessionId, int status,
			String targetPhoneNum, String targetName, GeoPoint targetLocation,
			int radius, String lastUpdateTime) {
		super();
		this.sessionId = sessionId;
		this.status = status;
		this.targetPhoneNum = targetPhoneNum;
		this.targetName = targetName;
		this.targetLocation = targetLocation;
		this.radius = radius;
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Status, radius, the wap flag and meeting info are always taken from the update, even when
	 * zero or null. Phone, name and update time replace the current values only when non-empty,
	 * and the location only when non-null.
	 */
	public void update(LocationShareSession updateSession) {
		setStatus(updateSession.status);

		radius = updateSession.radius;
		isWap = updateSession.isWap;

		if (!StringUtil.isEmpty(updateSession.targetPhoneNum)) {
			targetPhoneNum = updateSession.targetPhoneNum;
		}
		if (!StringUtil.isEmpty(updateSession.targetName)) {
			LogUtil.i("session update cur targetName" + targetName
					+ ", serverTargetName:" + updateSession.targetName);
			targetName = updateSession.targetName;
		}
		if (updateSession.targetLocation != null) {
			targetLocation = updateSession.targetLocation;
		}
		if (!StringUtil.isEmpty(updateSession.lastUpdateTime)) {
			lastUpdateTime = updateSession.lastUpdateTime;
		}
		meetingInfo = updateSession.meetingInfo;
	}

	public String getId() {
		return sessionId;
	}

	public int getStatus() {
		return status;
	}

	public int getUIState() {
		return computeUiState();
	}

	/**
	 * Any status other than 1 clears the card flag, so the meeting card can be shown again after a
	 * later meeting.
	 */
	public void setStatus(int status) {
		this.status = status;
		if (status != 1) {
			meetedCardShown = false;
		}
	}

	public String getTargetPhoneNum() {
		return targetPhoneNum;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetPhoneNum(String targetPhoneNum) {
		this.targetPhoneNum = targetPhoneNum;
	}

	public GeoPoint getTargetLocation() {
		return targetLocation;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public void setTargetLocation(GeoPoint targetLocation) {
		this.targetLocation = targetLocation;
	}

	public int getR() {
		return radius;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Read from Settings under the session id. LocationShareMgr.checkMeeting treats 0 as not yet
	 * recorded and then writes the current distance.
	 */
	public int getStartDistance(Context context) {
		return Settings.getInstance().getInt(sessionId);
	}

	public void setStartDistance(Context context, int startDistance) {
		Settings.getInstance().put(sessionId, startDistance);
	}

	/**
	 * Falls back to the phone number when the name is empty.
	 */
	public String getDisplayName() {
		return StringUtil.isEmpty(targetName) ? targetPhoneNum : targetName;
	}

	public MeetingInfo getMeetingInfo() {
		return meetingInfo;
	}

	public void setMeetingInfo(MeetingInfo meetingInfo) {
		this.meetingInfo = meetingInfo;
	}

	public boolean hasShowMeetedCard() {
		return meetedCardShown;
	}

	public void setHasShowMeeted() {
		meetedCardShown = true;
	}

	public boolean isWap() {
		return isWap;
	}

	public void setIsWap(boolean isWap) {
		this.isWap = isWap;
	}

	/**
	 * Identity is the session id alone, matching hashCode. sessionId must be non-null, or both
	 * methods throw.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj == null) {
			result = false;
		} else if (!(obj instanceof LocationShareSession)) {
			result = false;
		} else {
			LocationShareSession another = (LocationShareSession) obj;
			result = sessionId.equals(another.sessionId);
		}
		return result;
	}

	public int hashCode() {
		return sessionId.hashCode();
	}

	/**
	 * The target fields are overwritten for every member whose imsi differs from
	 * LocationShareMgr's. With several such members the last one wins; with none, the strings stay
	 * empty, the location null and the radius 0. The manager's imsi must already be loaded for the
	 * self-match to work.
	 */
	public static LocationShareSession inflateByJson(JSONObject session)
			throws JSONException {
		String sessionId = JsonUtil.getString(session,
				"session_id");
		int status = JsonUtil.getInt(session, "status");
		MeetingInfo meetingInfo = MeetingInfo.inflateByJson(session);

		String selfIMSI = LocationShareMgr.getInstance().getIMSI();
		JSONArray sessionMembers = session
				.getJSONArray("members");
		String targetPho = "";
		String targetName = "";
		String targetLastUpdateTime = "";
		GeoPoint targetLocation = null;
		boolean isWap = false;
		int radius = 0;
		for (int i = 0; i < sessionMembers.length(); i++) {
			JSONObject member = sessionMembers.getJSONObject(i);
			String acceptIMSI = JsonUtil.getString(member, "imsi");
			if (!acceptIMSI.equals(selfIMSI)) {// 是除自己以外的其他人的信息，也就是接收的人的信息
				if (acceptIMSI.equals(LocationShareMgr.IMSI_WAP)) {
					LogUtil.i("对方是wap!!!!!!!!!!!!!!!!!!!!!!!!");
					isWap = true;
				}
				targetPho = JsonUtil.getString(member, "pho");
				targetName = JsonUtil.getString(member, "name");
				targetLastUpdateTime = JsonUtil.getString(member, "update_time");
				double x = JsonUtil.getDouble(member, "x");
				double y = JsonUtil.getDouble(member, "y");
				radius = JsonUtil.getInt(member, "r");
				// x is longitude and y is latitude, truncated to E6; x 116.5 gives 116500000.
				// GeoPoint takes latitude first.
				int lngE6 = (int) (x * 1e6);
				int latE6 = (int) (y * 1e6);
				targetLocation = new GeoPoint(latE6, lngE6);
			}
		}
		LocationShareSession locationShareSession = new LocationShareSession(sessionId,
				status, targetPho, targetName, targetLocation, radius, targetLastUpdateTime);
		locationShareSession.setMeetingInfo(meetingInfo);
		locationShareSession.setIsWap(isWap);
		return locationShareSession;
	}

	// 将服务器返回的状态映射为界面状态
	private int computeUiState() {
		int state;
		switch (status) {
		case 0:
		case 1:
			state = STATE_CONNECTED;
			break;

		case -3:
			state = STATE_CONNECTING;
			break;

		default:
			state = STATE_DISCONNECTED;
			break;
		}
		return state;
	}

	public String toString() {
		String targetLocationStr = targetLocation != null ? targetLocation
				.toString() : "";
		String toString = "sessionId:" + sessionId + ", location:"
				+ targetLocationStr + ", targetName:" + targetName
				+ ", targetPhoneNum" + targetPhoneNum + ", lastUpdateTime"
				+ lastUpdateTime;
		return toString;
	}
}
