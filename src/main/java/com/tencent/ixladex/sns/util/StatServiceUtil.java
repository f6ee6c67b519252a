/*
 * Reports statistics events through UserAction, initializing it lazily with the application on the
 * first report that calls initEvent. The trackEvent overloads differ in the id type, success flag
 * and key-value map they pass, and every report sends -1 for the two numeric arguments. Once-only
 * and once-per-day reporting keep the last report date per event id as a yyyy-MM-dd string in the
 * mta_track_event preferences, with an in-memory map in front for the daily case. The deprecated
 * begin and end methods only fill customProps and report nothing.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.beacon.event.UserAction;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatServiceUtil {

	private static String logTag = StatServiceUtil.class.getSimpleName();

	private static Properties customProps = new Properties(); // for custom KeyValue
	/**
	 * Reused and cleared on each trackCustomKVEvent call, so it only ever holds the latest pair.
	 */
	private static Map kvMap = new HashMap();

	/**
	 * Set once initEvent has initialized UserAction; nothing here resets it.
	 */
	public static boolean sInit = false;

	private static boolean sTracking = false;

	/** Event ids of the car service page's entries, after the ones StatisticsKey holds. */
	public static final int KNavigationTabVoc = 767;
	public static final int KIndexServiceFmToggleOn = 768;
	public static final int KIndexServiceWelfare = 769;
	public static final int KIndexServiceIcollection = 770;
	public static final int KIndexServiceCall120 = 771;
	public static final int KIndexServiceCall122 = 772;
	public static final int KIndexServiceCall110 = 773;
	public static final int KIndexServiceWeizhanghelp = 774;
	public static final int KIndexServiceSecondhandcarhelp = 775;
	public static final int KIndexServiceCarAndHome = 776;
	public static final int KIndexServiceFmSetting = 777;
	public static final int KIndexServiceFmGuide = 778;

	/**
	 * Ignores context, key and value and reports only the id.
	 */
	@Deprecated
	public static void trackEvent(Context context, String eventId, String key, String value) {
		trackEvent(eventId);
	}

	@Deprecated
	public static void trackBeginEvent(Context context, String eventId, String key, String value) {

		customProps.clear();
		customProps.setProperty(key, value);
	}

	@Deprecated
	public static void trackEndEvent(Context context, String eventId, String key, String value) {

		customProps.clear();
		customProps.setProperty(key, value);
	}

	public static void trackEvent(String id) {
		initEvent();
		UserAction.onUserAction(id, true, -1, -1, null, false);
		LogUtil.i(logTag, "上报统计事件 -------- " + id);
	}

	/**
	 * Wraps one key-value pair in a fresh map and reports it as a success.
	 */
	public static void trackEventWithMap(int id, String key, String kvValue) {
		initEvent();
		final Map<String, String> kvs = new HashMap<String, String>();
		kvs.put(key, kvValue);
		UserAction.onUserAction(String.valueOf(id), true, -1, -1, kvs, false);
		LogUtil.i(logTag, "上报统计事件 -------- " + id + "; mapKey="+ key +"; mapValue="+ kvValue);
	}

	/**
	 * Form-encodes the string as GBK, so a space becomes "+"; if GBK is unsupported the source
	 * string is returned unchanged.
	 */
	public static String encode(String srcStr){
		String encodeStr = srcStr;
		try {
			encodeStr = URLEncoder.encode(srcStr, "GBK");
			LogUtil.i(logTag, "encode() srcStr="+ srcStr +",encodeStr="+ encodeStr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		return encodeStr;
	}


	public static void trackEvent(int id, Boolean status, final Map<String, String> kvs) {
		initEvent();
		UserAction.onUserAction(String.valueOf(id), status, -1, -1, kvs, false);
		LogUtil.i(logTag, "上报统计事件 -------- " + id + ", isSuccess = " + status);
	}
	
	public static void trackEvent(int id, final Map<String, String> kvs) {
		initEvent();
		UserAction.onUserAction(String.valueOf(id), true, -1, -1, kvs, false);
	}

	/**
	 * Called first by each trackEvent overload and trackEventWithMap; trackCustomKVEvent reports
	 * without it.
	 */
	public static void initEvent() {
		if (!sInit) {
			UserAction.initUserAction(MapApplication.getInstance());
			sInit = true;
		}
	}

	/**
	 * True only when the map activity exists, has a navigation state, and that state is in follow
	 * mode.
	 */
	public static boolean isFollowMode() {
		MapStateNavigation navState;
		if (MapActivity.getInstance() != null) {
			navState = MapActivity.getInstance().mNavState;
		} else {
			navState = null;
		}
		if (navState != null && navState.getFollowMode()) {
			return true;
		} else {
			return false;
		}
	}
	public static void trackEvent(int id) {
		LogUtil.i(logTag, "上报统计事件 --------  eventCode = " + id);
		trackEvent(String.valueOf(id));
	}

	/**
	 * Reports only while no date is stored for the id, and the stored date persists, so later
	 * calls never report again. The key is shared with trackEventOnceSingleDay, so a daily report
	 * of the same id also blocks this.
	 */
	public static void trackEventOnlyOneTime(int id) {
		if (TextUtils.isEmpty(getSavedEventDate(id))) {
			saveEventDate(id, getTodayString());
			trackEvent(id);
		}
	}

	/**
	 * Today's date for each event id already handled in this process, so repeat calls on the same
	 * day skip the preferences read.
	 */
	private static Map<Integer, String> eventDateCache;

	// 每天触发上报一次
	public static void trackEventOnceSingleDay(int id) {
		LogUtil.i(logTag, "执行trackEvnetOnceSingleDay方法， eventCode = " + id);
		// Example: the first call today, with yesterday stored, saves today and reports; a second
		// call finds today in the cache and does nothing; after midnight the cached date differs,
		// so it saves and reports again.
		if (eventDateCache == null) {
			eventDateCache = new HashMap<Integer, String>();
		}
		String cacheDate = eventDateCache.get(id);
		String date = getTodayString();
		// On a cache miss the stored date decides, so a restart on the same day does not report
		// twice.
		if (TextUtils.isEmpty(cacheDate)) {
			String lastDate = getSavedEventDate(id);
			if (date.equals(lastDate)) {
				eventDateCache.put(id, date);
			} else {
				eventDateCache.put(id, date);
				saveEventDate(id, date);
				trackEvent(id);
			}
		} else if (!cacheDate.equals(date)) {
			eventDateCache.put(id, date);
			saveEventDate(id, date);
			trackEvent(id);
		}
	}

	private static String getTodayString() {
		// Formats in the default time zone, so the day boundary is local midnight.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(System.currentTimeMillis()));
	}

	private static void saveEventDate(int eventId, String date) {
		// commit writes synchronously before returning.
		MapApplication.getContext().getSharedPreferences("mta_track_event", Context.MODE_PRIVATE).edit()
				.putString(eventId + "", date).commit();
	}

	private static String getSavedEventDate(int eventId) {
		return MapApplication.getContext().getSharedPreferences("mta_track_event", Context.MODE_PRIVATE)
				.getString(eventId + "", "");
	}

	public static void trackCustomKVEvent(String event_id, String key, String value) {
		
		kvMap.clear();
		kvMap.put(key, value);
		UserAction.onUserAction(event_id, true, -1, -1, kvMap, false);
	}

	/**
	 * Returns an empty map when the connection is neither mobile nor Wi-Fi; mobile is checked
	 * first.
	 */
	public static Map<String, String> getNetworkMap()
	{
		Map<String, String> map = new HashMap<String, String>();
		if (NetUtil.isMobile()) {
			map.put("network", "mobile");
		} else if(NetUtil.isWifi()){
			map.put("network", "wifi");
		}
		return map;
	}
	
}
