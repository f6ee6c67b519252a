/*
 * Singleton that keeps the in-memory session list and sends the list, accept, disconnect, delete
 * and meeting requests through NetUser callbacks. It reports each outcome to observers through
 * onResult, using the RESULT_CODE and ERROR_CODE constants. The callbacks in this package call
 * back into it (updateSessionList, addOrUpdateSession, getSessionById, dispatchResult), so the
 * session list is the state they share. Every request URL is built from imsi, which init loads, so
 * init has to run first. Focusing a session starts a PullService, and free stops it and clears the
 * notifications. It also turns the latest location fix into validated coordinates for requests and
 * meeting checks.
 */
package com.tencent.locationshare.data;

import android.content.Context;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.locationshare.service.LocationShareUrlFactory;
import com.tencent.locationshare.service.PullService;
import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.net.NetResponse;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.util.JsonUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.Settings;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationShareMgr extends Observable {

	public static final int RESULT_CODE_UPDATE = 1;
	public static final int RESULT_CODE_CONNECT_SUCCESSFUL = 2;
	public static final int RESULT_CODE_DISCONNECT_SUCCESSFUL = 3;
	public static final int RESULT_CODE_DELETE_SESSION_SUCCESSFUL = 4;
	public static final int RESULT_CODE_MEETING = 5;
	public static final int RESULT_CODE_ACCEPT_SUCCESSFUL = 6;

	public static final int RESULT_CODE_SAVE_SESSION_LIST = 7;

	public static final int ERROR_CODE_GET_SESSION_LIST_ERROR = -1;
	public static final int ERROR_CODE_CONNECT_FAIL = -2;
	public static final int ERROR_CODE_DISCONNECT_FAIL = -3;
	public static final int ERROR_CODE_DELETE_SESSION_FAIL = -4;
	public static final int ERROR_CODE_SESSION_OVERDUE = -5;
	public static final int ERROR_CODE_NET_ERROR = -6;

	private static LocationShareMgr instance = null;
	/**
	 * Member imsi that LocationShareSession.inflateByJson takes as the mark of a wap counterpart.
	 */
	public static final String IMSI_WAP = "sosomapwap2012";

	/**
	 * Created on the first call and reused afterwards; the constructor is private.
	 */
	public static LocationShareMgr getInstance() {
		if (instance == null) {
			instance = new LocationShareMgr();
		}
		return instance;
	}

	/**
	 * Both references are nulled after shutdown, so a second call does nothing. A later
	 * focusAndUpdate then builds a fresh PullService.
	 */
	public void free() {
		if (notificationOperator != null) {
			LogUtil.i("cancel 所有的位置共享notification");
			notificationOperator.cancelAllNotification();
			notificationOperator = null;
		}

		if (pullService != null) {
			pullService.stop();
			pullService = null;
		}
	}

	public boolean hasUpdateSessionList() {
		return sessionListUpdated;
	}

	private LocationShareMgr() {
	}

	/**
	 * Cancels only the request held in netUser, the last one started by updateAllSession,
	 * acceptShare, disconnect or deleteSession. Meeting requests from checkMeeting are never
	 * stored, so this cannot reach them.
	 */
	public void cancel() {
		if (netUser != null) {
			netUser.cancel();
		}
	}

	String imsi;
	private String phoneNum;

	/**
	 * The identifiers are reloaded only while either one is empty, so once both are known they are
	 * kept. The notification operator is fetched again on every call.
	 */
	public void init(Context context) {
		if (StringUtil.isEmpty(imsi) || StringUtil.isEmpty(phoneNum)) {
			imsi = SystemUtil.getIMSI(context);
			LogUtil.i("imsi:" + imsi);
			phoneNum = loadPhoneNum(context);
			LogUtil.i("读取到imsi:" + imsi + ",自己的手机号:" + phoneNum);
		}
		notificationOperator = NotificationOperator.getInstance();
	}

	/**
	 * Prefers the number the system reports and falls back to the value stored in Settings under
	 * the imsi key. With no imsi it returns null.
	 */
	private String loadPhoneNum(Context context) {
		String phoneNum = SystemUtil.getPhoneNum(context);
		if (StringUtil.isEmpty(phoneNum)) {
			if (StringUtil.isEmpty(imsi)) {
				phoneNum = null;
			} else {
				phoneNum = Settings.getInstance().getString(imsi);
				// 获取本地保存的phoneNum
				if (!StringUtil.isEmpty(phoneNum)) {
					Settings.getInstance().put(imsi, phoneNum);
				}
			}
		}
		return phoneNum;
	}

	public String getIMSI() {
		return imsi;
	}

	/**
	 * Live list shared with the callbacks and returned as-is by getSessionList. Most changes to
	 * it, and the id lookup, synchronize on the list itself.
	 */
	private ArrayList<LocationShareSession> sessionList = new ArrayList<LocationShareSession>();
	private boolean sessionListUpdated;

	public ArrayList<LocationShareSession> getSessionList() {
		return sessionList;
	}

	/**
	 * Orders sessions by ascending UI state: connected first, then those awaiting acceptance, then
	 * disconnected ones.
	 */
	public void sortSessionList() {
		if (sessionList != null && !sessionList.isEmpty()) {
			Collections.sort(sessionList, new UiStateComparator(this));
		}
	}

	/**
	 * Matches on the target phone number. phoneNumber must be non-null, because equals is called
	 * on it.
	 */
	public boolean isDuplicate(String phoneNumber) {
		if (sessionList != null && !sessionList.isEmpty()) {
			synchronized (sessionList) {
				for (LocationShareSession session : sessionList) {
					if (phoneNumber.equals(session.getTargetPhoneNum())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Cache entries are keyed by imsi. Without one, nothing is read and null is returned, and
	 * saveListInCache skips the write.
	 */
	public LocationShareCacheMgr.JsonData loadListFromCache() {
		return StringUtil.isEmpty(imsi) ? null : LocationShareCacheMgr
				.getList(imsi);
	}

	public void saveListInCache(LocationShareCacheMgr.JsonData data) {
		if (!StringUtil.isEmpty(imsi)) {
			LocationShareCacheMgr.saveList(imsi, data.getData(),
					data.getCharset());
		}
	}

	/**
	 * The private flag is set before the request is sent and is never cleared in this class. Only
	 * the first call ever fetches the list, even if that request fails. The reply is handled by
	 * SessionListCallback.
	 */
	public void updateAllSession(Context context) {
		if (!sessionListUpdated) {
			sessionListUpdated = true;
			netUser = new SessionListCallback(this);
			netUser.sendGetRequest(LocationShareUrlFactory.getSessionList(imsi),
					ServiceProtocol.MAP_SVC_UA, false);
		}
	}

	/**
	 * 截取短链接：从 http:// 开始，到最后一个 '/' 为止
	 */
	public static String subShortLink(String url) {
		int star = url.indexOf("http://");
		if (star < 0) {
			return "";
		}
		int end = star + 1;
		for (int i = star; i < url.length(); i++) {
			if (url.charAt(i) == '/') {
				end = i;
			}
		}
		return url.substring(star, end);
	}

	/**
	 * Sends the caller's own last location and rounded-up accuracy with the accept request.
	 * ShareAcceptCallback adds or merges the returned session.
	 */
	public void acceptShare(Context context, String connUrl,
			String targetPhoneNum, String name) {

		String url = LocationShareUrlFactory.receiveConn(imsi, connUrl,
				phoneNum, targetPhoneNum, name, getMyLastLocation(),
				getMyLastAccurate());
		LogUtil.i("accept url:" + url);
		netUser = new ShareAcceptCallback(this);
		netUser.sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
	}

	/**
	 * Runs the request synchronously through NetUtil.doGet rather than through a callback. Any
	 * failure is caught and yields null. A parsed session only refreshes a matching list entry and
	 * is never added, yet it is still returned.
	 */
	public LocationShareSession getSessionFromServer(Context context,
			String sessionId) {
		LocationShareSession session = null;
		String url = LocationShareUrlFactory.getSession(imsi, sessionId);

		try {
			NetResponse response = NetUtil.doGet(url,
					ServiceProtocol.MAP_SVC_UA);
			JSONObject details = LocationShareParser.getDetails(response.data,
					response.charset);
			if (details != null) {
				session = LocationShareSession.inflateByJson(details);
				LogUtil.i("getSessionFromServer session:" + session.toString());
				updateSession(session);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return session;

	}

	/**
	 * The reply goes to DisconnectCallback, which marks the session -2 on success.
	 */
	public void disconnect(Context context, String sessionId) {
		netUser = new DisconnectCallback(this, sessionId);
		netUser.sendGetRequest(LocationShareUrlFactory.disConn(imsi, sessionId),
				ServiceProtocol.MAP_SVC_UA, false);
	}

	/**
	 * Disconnects the focused session, and does nothing when no session is focused.
	 */
	public void disconnect(Context context) {
		if (!StringUtil.isEmpty(focusSessionId)) {
			disconnect(context, focusSessionId);
		}
	}

	public void deleteSession(Context context, String sessionId) {
		netUser = new DeleteSessionCallback(this, sessionId);
		netUser.sendGetRequest(
				LocationShareUrlFactory.deleteSession(imsi, sessionId),
				ServiceProtocol.MAP_SVC_UA, false);
	}

	/**
	 * Both notifyChanged and dispatchResult end in Observable.onResult. notifyChanged carries no
	 * payload, while dispatchResult passes a session, an id or cached JSON.
	 */
	public void notifyChanged(int code) {
		onResult(code, null);
	}

	void dispatchResult(int code, Object obj) {
		onResult(code, obj);
	}

	@Override
	public void onResult(int resultCode, Object obj) {
		super.onResult(resultCode, obj);
	}

	/**
	 * Returns false and leaves the list untouched when the error code is -7 or the details are
	 * missing. Otherwise the list is cleared before it is refilled, so a JSONException part-way
	 * leaves only the sessions parsed so far and still returns true.
	 */
	public boolean updateSessionList(byte[] data, String charset) {
		boolean result = false;
		int errorCode = LocationShareParser.getErrorCode(data, charset);
		if (errorCode != -7) {
			JSONObject details = LocationShareParser.getDetails(data, charset);
			if (details != null) {
				try {
					synchronized (sessionList) {
						sessionList.clear();
					}
					JSONArray sessions = details.getJSONArray("sessions");
					for (int i = 0; i < sessions.length(); i++) {
						LocationShareSession session = LocationShareSession
								.inflateByJson(sessions.getJSONObject(i));
						synchronized (sessionList) {
							sessionList.add(session);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				result = true;
			}
		}

		return result;
	}

	/**
	 * Copies each server status onto the session with the same session_id. Ids not in the list are
	 * skipped, and no session is added.
	 */
	void updateSessionStatus(Context context, JSONArray sessions)
			throws JSONException {
		for (int i = 0; i < sessions.length(); i++) {
			JSONObject probableSession = sessions.getJSONObject(i);
			String sessionId = JsonUtil.getString(probableSession,
					"session_id");
			int status = JsonUtil.getInt(probableSession,
					"status");
			LocationShareSession session = getSessionById(sessionId);
			if (session != null) {
				if (session.getStatus() == -3 && status == 0) {
				}
				session.setStatus(status);
			}
		}
	}

	void updateSession(LocationShareSession newSession) {
		LocationShareSession curSession = getSessionById(newSession.getId());
		if (curSession != null) {
			curSession.update(newSession);
		}
	}

	/**
	 * An existing entry is merged in place and that list instance is returned, so callers keep one
	 * object per id. A new session goes to the front of the list.
	 */
	LocationShareSession addOrUpdateSession(LocationShareSession session) {
		LocationShareSession s = getSessionById(session.getId());
		if (s != null) {
			updateSession(session);
			return s;
		} else {
			synchronized (sessionList) {
				sessionList.add(0, session);
			}
			return session;
		}
	}

	/**
	 * A null or unknown id returns null. Every stored session needs a non-null id, because equals
	 * is called on it.
	 */
	public LocationShareSession getSessionById(String sessionId) {
		synchronized (sessionList) {
			Iterator<LocationShareSession> iterator = sessionList.iterator();
			while (iterator.hasNext()) {
				LocationShareSession tmp = iterator.next();
				if (tmp.getId().equals(sessionId)) {
					return tmp;
				}
			}
			return null;
		}
	}

	/**
	 * Id of the watched session. focusAndUpdate sets it, and getFocusSession and
	 * disconnect(Context) read it.
	 */
	String focusSessionId;
	private PullService pullService;
	private NetUser netUser;
	private NotificationOperator notificationOperator;

	public void focusAndUpdate(String sessionId, Context context) {
		focusSessionId = sessionId;
		startPull(context);
	}

	public LocationShareSession getFocusSession() {
		return getSessionById(focusSessionId);
	}

	/**
	 * The first call creates and starts the poller; later calls force an immediate poll on the
	 * existing one.
	 */
	private void startPull(Context context) {
		if (pullService != null) {
			pullService.forceExecute();
		} else {
			pullService = new PullService(new LocationPullUser(this, context));
			pullService.start();
		}
	}

	/**
	 * Sessions already in status 1 are skipped, as are pairs without two valid positions.
	 */
	void checkMeeting(Context context, LocationShareSession session) {
		if (session.getStatus() == 1) {
			return;
		}

		GeoPoint myLocation = getMyLastLocation();
		GeoPoint targetLocation = session.getTargetLocation();
		if (targetLocation != null && myLocation != null
				&& MapController.isValidPosition(targetLocation)
				&& MapController.isValidPosition(myLocation)) {
			// lastUpdateTime is read as whole seconds and must parse as a long. For example, "100"
			// becomes 100000 ms, and if now is more than 120000 ms past that, no check is made.
			long updateMills = Long.parseLong(session.getLastUpdateTime()) * 1000;
			long now = System.currentTimeMillis();
			if (now - updateMills > 2 * 60 * 1000) {// 数据超过两分钟不更新，不判断相遇
				return;
			}
			int distance = (int) TransformUtil.distanceBetweenPoints(
					myLocation, targetLocation);
			int startDistance = session.getStartDistance(context);
			LogUtil.i("读取到的起始距离:" + startDistance);
			// A stored start distance of 0 counts as not yet recorded, so the first fresh check
			// saves the current distance.
			if (startDistance == 0) {
				LogUtil.i("写入起始距离:" + distance);
				session.setStartDistance(context, distance);
				startDistance = distance;
			}
			// A distance of 20 or less sends the meeting request with the recorded start distance.
			// MeetingCallback handles the reply.
			if (distance <= 20) {
				LogUtil.i("发送相遇请求!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				NetUser meetCallback = new MeetingCallback(this);
				meetCallback.sendGetRequest(LocationShareUrlFactory.meeting(
						imsi, session.getId(), myLocation, startDistance),
						ServiceProtocol.MAP_SVC_UA, false);
			}
		}
	}

	/**
	 * Returns the latest fix as an E6 GeoPoint, or null when the fix fails toValidGeoPoint.
	 */
	public GeoPoint getMyLastLocation() {
		LocationResult myLocationResult = LocationHelper.getInstance()
				.getLastestResult();
		return toValidGeoPoint(myLocationResult);
	}

	public LocationResult getMyLastLocationResult() {
		LocationResult result = LocationHelper.getInstance().getLastestResult();
		if (!isValidLocation(result)) {
			return null;
		}
		return result;
	}

	/**
	 * Accuracy is rounded up, so 12.1 becomes 13; 0 when there is no valid fix.
	 */
	public int getMyLastAccurate() {
		LocationResult myLocationResult = LocationHelper.getInstance()
				.getLastestResult();
		if (!isValidLocation(myLocationResult)) {
			return 0;
		}
		return (int) Math.ceil(myLocationResult.accuracy);
	}

	/**
	 * -1 means no heading: either there is no valid fix or the speed is below the threshold, so a
	 * direction is returned only while moving.
	 */
	public float getMyGpsAngle() {
		LocationResult myLocationResult = LocationHelper.getInstance()
				.getLastestResult();
		if (!isValidLocation(myLocationResult)) {
			return -1;
		}
		if (myLocationResult != null
				&& myLocationResult.status == 0
				&& myLocationResult.speed >= 2.777777671813965) {
			return (float) myLocationResult.direction;
		}
		return -1;
	}

	/**
	 * A fix counts as valid when its status is 0 and the truncated E6 point passes
	 * MapController.isValidPosition. For example, latitude 39.5 becomes 39500000.
	 */
	private GeoPoint toValidGeoPoint(LocationResult locationResult) {
		if (locationResult != null && locationResult.status == 0) {
			int latE6 = (int) (locationResult.latitude * 1e6);
			int lonE6 = (int) (locationResult.longitude * 1e6);
			GeoPoint point = new GeoPoint(latE6, lonE6);
			if (MapController.isValidPosition(point)) {
				return new GeoPoint(latE6, lonE6);
			}
		}
		return null;
	}

	private boolean isValidLocation(LocationResult locationResult) {
		if (locationResult != null && locationResult.status == 0) {
			int latE6 = (int) (locationResult.latitude * 1e6);
			int lonE6 = (int) (locationResult.longitude * 1e6);
			if (MapController.isValidPosition(new GeoPoint(latE6, lonE6))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * While navigating, prefers the route-matched point and converts its E6 map point back to
	 * degrees (x to longitude, y to latitude). Heading, accuracy and speed are copied from it.
	 * Otherwise it falls back to the last valid fix, which may be null.
	 */
	public LocationResult getLocationOnRouteOrLast() {
		LocationResult result = new LocationResult();
		if (com.tencent.ixladex.MapActivity.isNavigating()
				&& MapActivity.getInstance() != null) {
			MapStateNavigation navigation = MapActivity.getInstance().mNavState;
			if (navigation != null) {
				RouteGuidanceGPSPoint mathcedPoint = navigation
						.getMatchedPoint();
				if (mathcedPoint != null) {
					result.longitude = mathcedPoint.mapPoint.x / 1.0E6d;
					result.latitude = mathcedPoint.mapPoint.y / 1.0E6d;
					result.direction = mathcedPoint.heading;
					result.accuracy = mathcedPoint.mapPointAccuracy;
					result.speed = mathcedPoint.velocity;
					return result;
				}
			}
		}
		result = getMyLastLocationResult();
		return result;
	}
}
