/*
 * Builds the GET URLs for every location-share request. Each builder starts from the same base
 * query and appends an action, vadd with a cmd_no or vget with a qt naming the operation. It then
 * adds its fields as ampersand pairs. Empty values are dropped by buildParam and a null point
 * drops both coordinates, so the server can receive a request without those fields. Each builder
 * also logs the operation name.
 */
package com.tencent.locationshare.service;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

public class LocationShareUrlFactory {

	/***
	 * 邀请
	 * @param imsi
	 * @param a_ph
	 * @param b_ph
	 * @param geo
	 * @return
	 */
	public static String invite(String imsi, String a_ph, String b_ph, String b_name, GeoPoint geo, int acc) {
		// Creates a new session; the caller's position is sent as y/x with accuracy r. Example:
		// acc 30 appends &r=30.
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		sb.append(buildParam("cmd_no", "locshare_create"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("a_pho", a_ph));
		sb.append(buildParam("b_pho", b_ph));
		sb.append(buildParam("b_name", b_name));
		sb.append(buildLocationParam(geo));
		sb.append(buildParam("r", String.valueOf(acc)));
		LogUtil.i("发送的请求:locshare_create");
		return sb.toString();
	}

	/***
	 * 重新邀请
	 * @param imsi
	 * @param session_id
	 * @param a_ph
	 * @param b_ph
	 * @param geo
	 * @param acc
	 * @return
	 */
	public static String reinvite(String imsi, String session_id, String a_ph, String b_ph, String b_name, GeoPoint geo, int acc) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		// Differs from invite only by the locshare_active command and the existing session_id.
		sb.append(buildParam("cmd_no", "locshare_active"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("session_id", session_id));
		sb.append(buildParam("a_pho", a_ph));
		sb.append(buildParam("b_pho", b_ph));
		sb.append(buildParam("b_name", b_name));
		sb.append(buildLocationParam(geo));
		sb.append(buildParam("r", String.valueOf(acc)));
		LogUtil.i("发送的请求:locshare_active");
		return sb.toString();
	}

	/***
	 * 是否接受邀请
	 * @param imsi
	 * @param url
	 * @param b_ph
	 * @param a_ph
	 * @param a_name
	 * @param geo
	 * @param acc
	 * @return
	 */
	public static String receiveConn(String imsi, String url, String b_ph, String a_ph, String a_name, GeoPoint geo, int acc) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		sb.append(buildParam("cmd_no", "locshare_accept"));
		sb.append(buildParam("imsi", imsi));
		// url is passed as an ordinary value, so it goes through the same GBK conversion as the
		// other values.
		sb.append(buildParam("url", url));
		sb.append(buildParam("a_pho", a_ph));
		sb.append(buildParam("a_name", a_name));
		sb.append(buildParam("b_pho", b_ph));
		if (geo != null) {
			sb.append(buildLocationParam(geo));
		}
		// r is always sent, even without a location, because String.valueOf of an int is never
		// empty.
		sb.append(buildParam("r", String.valueOf(acc)));
		LogUtil.i("发送的请求:locshare_accept");
		return sb.toString();
	}

	/***
	 * 断开连接
	 * @param imsi
	 * @param session_id
	 * @return
	 */
	public static String disConn(String imsi, String session_id) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		// Only imsi and session_id are sent; no location.
		sb.append(buildParam("cmd_no", "locshare_close"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("session_id", session_id));
		LogUtil.i("发送的请求:locshare_close");
		return sb.toString();
	}

	/***
	 * 删除session
	 * @param imsi
	 * @param session_id
	 * @return
	 */
	public static String deleteSession(String imsi, String session_id) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		// Same shape as disConn, differing only in the command.
		sb.append(buildParam("cmd_no", "locshare_delete"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("session_id", session_id));
		LogUtil.i("发送的请求:locshare_delete");
		return sb.toString();
	}

	/***
	 * 更新一般位置
	 * @param imsi
	 * @param session_id
	 * @param geo
	 * @param acc
	 * @return
	 */
	public static String updateLocation(String imsi, String session_id, GeoPoint geo, int acc) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		sb.append(buildParam("cmd_no", "locshare_up"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("session_id", session_id));
		// LocationPullUser polls this URL every interval, and it carries the latest fix.
		sb.append(buildLocationParam(geo));
		sb.append(buildParam("r", String.valueOf(acc)));
		LogUtil.i("发送的请求:locshare_up");
		return sb.toString();
	}

	/***
	 * 获取某个会话的详细信息
	 * @param imsi
	 * @param session_id
	 * @return
	 */
	public static String getSession(String imsi, String session_id) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		// A query, so action is vget and the operation goes in qt rather than cmd_no.
		sb.append(buildParam("action", "vget"));
		sb.append(buildParam("qt", "locshare_status"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("session_id", session_id));
		LogUtil.i("发送的请求:locshare_status");
		return sb.toString();
	}
	
	/**
	 * 获取持有的所有会话，包含发出和接收到的
	 * @param imsi
	 * @return
	 */
	public static String getSessionList(String imsi) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vget"));
		sb.append(buildParam("qt", "locshare_list"));
		// Lists the sessions for this imsi only; no session id is needed.
		sb.append(buildParam("imsi", imsi));
		LogUtil.i("发送的请求:locshare_list");
		return sb.toString();
	}

	/***
	 * 上报相遇检测
	 * @param imsi
	 * @param session_id
	 * @param geo
	 * @param distance
	 * @return
	 */
	public static String meeting(String imsi, String session_id, GeoPoint geo, int distance) {
		StringBuilder sb = new StringBuilder("http://api.mapservice.example/?s=2");
		sb.append(buildParam("action", "vadd"));
		sb.append(buildParam("cmd_no", "locshare_meet"));
		sb.append(buildParam("imsi", imsi));
		sb.append(buildParam("session_id", session_id));
		sb.append(buildLocationParam(geo));
		// Sends the measured distance in place of the accuracy r used by the other location
		// requests.
		sb.append(buildParam("distance", String.valueOf(distance)));
		LogUtil.i("发送的请求:locshare_meet");
		return sb.toString();
	}

	/****
	 * 拼接 "&key=value"（value转为GBK），value为空时返回空串
	 * @param key
	 * @param value
	 * @return
	 */
	private static String buildParam(String key, String value) {
		// A value that StringUtil.isEmpty calls empty yields no pair at all, not "key=" with
		// nothing after it; the key itself is not converted.
		return StringUtil.isEmpty(value) ? "" : "&" + key + "=" + StringUtil.toGBK(value);
	}
	
	private static String buildLocationParam(GeoPoint geo) {
		// E6 integers become decimal degrees: latitude 39908000 gives &y=39.908 and longitude
		// 116397000 gives &x=116.397. Latitude goes in y and longitude in x.
		return geo == null ? "" : "&y=" + (((double)geo.getLatitudeE6())/1E6) + "&x=" + (((double)geo.getLongitudeE6())/1E6);
	}
}
