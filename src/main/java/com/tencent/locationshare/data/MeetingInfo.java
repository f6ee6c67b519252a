/*
 * Meeting details for one session, read from the same flat session JSON that LocationShareSession
 * parses, using the rank, meet_time, meet_x, meet_y and meet_distance keys. A null result means no
 * meeting was recorded, and LocationShareSession.update copies that null over any earlier value.
 */
package com.tencent.locationshare.data;

import com.tencent.ixladex.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingInfo {
	private String sessionId;
	private String rank;
	private String time;
	/**
	 * meet_x and meet_y are kept unscaled, unlike the E6 values in GeoPoint.
	 */
	private double x;
	private double y;
	private int distance;

	public MeetingInfo(String sessionId, String rank, String time, double x,
			double y, int distance) {
		super();
		this.sessionId = sessionId;
		this.rank = rank;
		this.time = time;
		this.x = x;
		this.y = y;
		this.distance = distance;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @return the rank
	 */
	public String getRank() {
		return rank;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @return the x
	 */
	public double getX() {
		return x;
	}

	/**
	 * @return the y
	 */
	public double getY() {
		return y;
	}

	/**
	 * @return the distance
	 */
	public int getDistance() {
		return distance;
	}

	public static MeetingInfo inflateByJson(JSONObject session) throws JSONException {
		MeetingInfo result = null;
		String sessionId = JsonUtil.getString(session,
				"session_id");
		// No result when the rank key is absent or equals "-1".
		if (session.has("rank")) {
			String rank = JsonUtil.getString(session, "rank");
			if (!rank.equals("-1")) {
				String meetTime = JsonUtil.getString(session,
						"meet_time");
				double x = JsonUtil.getDouble(session,
						"meet_x");
				double y = JsonUtil.getDouble(session,
						"meet_y");
				int distance = JsonUtil.getInt(session,
						"meet_distance");
				result = new MeetingInfo(sessionId, rank, meetTime, x, y,
						distance);
			}
		}
		return result;
	}
}
