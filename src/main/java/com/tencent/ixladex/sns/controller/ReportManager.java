/*
 * Fetches the incident types that can be reported for the user's current city and remembers which
 * ones are new since the previous fetch, so the UI can show red dots. init runs a
 * ReportLocationTask after two seconds. handleLocation resolves a city name: if the name is empty
 * it listens for GPS fixes, if offline it listens for network changes, and otherwise it sends
 * GetDynamicIncidentTypeInfoCommand with a ReportEventCallback. updateDynamicEvents takes a
 * fetched list, keeps at most nine entries, and diffs them against the list saved in a config
 * file, or against six defaults. It then saves the list, updates Incident and stores the new type
 * numbers in the "report_incident" preferences. The single instance keeps cityName and
 * dynamicEvents between these steps.
 */
package com.tencent.ixladex.sns.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationHelper.LocationObserver;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.net.QNetStateReceiver.QNetStateChangedListener;
import com.tencent.ixladex.sns.model.GetDynamicIncidentTypeInfoCommand;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import ixladex.event_info_ex_t;
import ixladex.nav_event_type;

public class ReportManager implements LocationObserver,QNetStateChangedListener {

	final String logTag = ReportManager.class.getSimpleName();

	/**
	 * Static, and set by the constructor, which getInstance calls only once; later calls return
	 * the first instance and ignore their context.
	 */
	private static Context appContext;
	private static ReportManager instance;

	private long pollIntervalMs = 2 * 1000L;
	
	public  boolean needRecreateView = false;
	/**
	 * Each new type id is stored wrapped on both sides, so type 7 is "#7#". It is found in
	 * "#3##7#" but not in "#17#".
	 */
	private  final String separator = "#";
	private final String lastValidEventKey = "lastValidEvent";

	private final long retryDelayMs = 2 * 1000;

	private Handler handler = new Handler();
	/**
	 * Null until a non-empty fetch arrives in this process; getShowEventTypes falls back to the
	 * defaults until then.
	 */
	private ArrayList<event_info_ex_t> dynamicEvents;

	private ReportManager(Context context) {
		appContext = context;
	}
	
	

	public static ReportManager getInstance(Context context) {
		if (instance == null) {
			instance = new ReportManager(context);
		}
		return instance;
	}

	private String cityName = "";
	/**
	 * Each call makes a new Timer, so the task runs once, on that timer's background thread, 2,000
	 * ms later.
	 */
	public void init(){
		LogUtil.i(logTag, "执行init()");
		ReportLocationTask reportLocationTask = new ReportLocationTask(this);
		Timer timer = new Timer();
		timer.schedule(reportLocationTask, 2 * 1000);
	}

	/**
	 * 定位后的回调
	 * @param location
	 */
	void handleLocation(LocationResult location) {

		if (location == null) {
			LogUtil.i(logTag, "执行handleLocation location == null");
		}else {
			LogUtil.i(logTag, "执行handleLocation location = " + location.toString());
		}
		
		if (location != null) {
			// The coordinates are converted to integer micro-degrees, so latitude 39.9 becomes
			// 39,900,000. With a null location cityName keeps its previous value, so a city
			// resolved earlier still lets the flow continue.
			cityName = MapController.getCity(new GeoPoint((int)(location.latitude*1000000),(int)(location.longitude*1000000)));
		}
		if (TextUtils.isEmpty(cityName)) {
			LogUtil.i(logTag, "执行handleLocation mCityName == null");
		}else {
			LogUtil.i(logTag, "执行handleLocation mCityName = " + cityName);
		}
		// An empty name means waiting for the next GPS fix; onGetLocation comes back into this
		// method. A resolved name stops GPS listening.
		if (TextUtils.isEmpty(cityName)) {
			// 注册位置监听，等待下次定位
			addLocationListener();
		} else {
			// 成功的，就不必在继续请求了
			removeLocationListener();
			// When offline, onNetChanged later removes this listener and sends the request once
			// the network is available.
			if (!NetUtil.isNetAvailable()) {
				LogUtil.i(logTag, "执行handleLocation 无网络");
				addNetListener();
			} else {				
				// 从服务器拉取的动态事件
				requestServerDynamicEvent();
			}
		}

	}

	private void addLocationListener(){
		LogUtil.i(logTag, "执行addLocationLisenter");
		LocationHelper.getInstance().requestListenGps(ReportManager.this);
	}
	
	private void removeLocationListener(){
		LogUtil.i(logTag, "执行removeLocationLisenter");
		LocationHelper.getInstance().removeListenGps(ReportManager.this);
	}
	
	private void addNetListener() {
		LogUtil.i(logTag, "执行addNetListener");
		QNetStateReceiver.getInstance().addListener(this);
	}

	private void removeNetListener() {
		LogUtil.i(logTag, "执行removeNetListener");
		QNetStateReceiver.getInstance().removeListener(this);
	}

	/**
	 *  实际向协议发起 地区的动态事件拉去请求
	 */
	public void requestServerDynamicEvent(){
		LogUtil.i(logTag, "requestServerDynamicEvent");
		// Uses cityName as it stands when this is called, which is the last resolved name.
		GetDynamicIncidentTypeInfoCommand getEventCommand = new GetDynamicIncidentTypeInfoCommand(cityName);
		getEventCommand.setCallback(new ReportEventCallback(this));
		getEventCommand.execute();
	}
	
	/**
	 * 本次抽取了，并不意味着就是有变化的
	 * 目前我的判定，事件的编码不同，就认为是发现动态事件变化了
	 * @param nav_event_infos
	 */
	void updateDynamicEvents(ArrayList<event_info_ex_t> nav_event_infos) {
		LogUtil.i(logTag, "updateClientDynamicEvent");
		// A null or empty fetch changes nothing: dynamicEvents, the saved file, the preferences
		// and needRecreateView are all left as they were.
		if (nav_event_infos == null || nav_event_infos.size() == 0) {
			return;
		}
		LogUtil.i(logTag, "本次拉取的事件 ："
				+ nav_event_infos.toString());
		// dynamicEvents refers to the same list, so the trim below also applies to it. A fetch of
		// 12 entries drops the last 3 and keeps the first 9.
		dynamicEvents = nav_event_infos;
		// 最多保留9种事件类型，多的从末尾去掉
		if (nav_event_infos.size() > 9) {
			int breakCount = nav_event_infos.size() - 9;
			for (int i = 0; i < breakCount; i++) {
				nav_event_infos.remove(nav_event_infos.size() - 1);
			}
		}

		// Null when the file is missing or unreadable, in which case the list is compared with the
		// defaults instead.
		ArrayList<event_info_ex_t> eventInfos = loadEventInfos();
		
		/**
		 * 事件变化结果
		 */
		ArrayList<Integer> diffDynamicEvents = new ArrayList<Integer>();
		// Only types absent from the earlier list count; removed types are not recorded. With
		// {1,2,3} saved and {2,3,5} fetched, the diff is [5].
		if (eventInfos != null) {
			for (event_info_ex_t item : nav_event_infos) {
				boolean contains = false;
				for (event_info_ex_t element : eventInfos) {
					if (item.getNum() == element.getNum()) {
						contains = true;
						break;
					}
				}
				if (!contains) {
					diffDynamicEvents.add(item.getNum());
				}
			}
		} else {
			// 没有保存过的事件时，与默认的事件类型比对
			List<Integer> types = getDefaultEventTypes();
			for (event_info_ex_t item : nav_event_infos) {
				boolean contains = false;
				for (Integer element : types) {
					if (item.getNum() == element.intValue()) {
						contains = true;
						break;
					}
				}
				if (!contains) {
					diffDynamicEvents.add(item.getNum());
				}
			}
		}

		// Saved after the diff, so the next fetch is compared with this one.
		saveEventInfos(nav_event_infos);
		Incident.updateDynamicIncidentTypes(nav_event_infos);

		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();

		if (diffDynamicEvents.size() > 0) {
			// 有差异
			StringBuilder sb = new StringBuilder();
			for (Integer id : diffDynamicEvents) {
				sb.append(separator + id + separator);
			}
			LogUtil.i(logTag, "本次拉取的差异事件 ："
					+ sb.toString());

			// Replaces any earlier string, so ids from an earlier diff that showRedDotForEvent has
			// not yet consumed are dropped. When there is no diff, nothing is written and the
			// earlier string stays.
			editor.putString("report_red_types", sb.toString());
			editor.putBoolean("tab_report_red", true);
			editor.commit();

			onRedDotsUpdated();
		}
		
		// 数据改变了，现在需要recreateview了。
		needRecreateView = true;
	}

	private void onRedDotsUpdated() {

	}
	
	/**
	 * Only rain, ice and mood types are checked. Their "<type>_red" flag is cleared as soon as it
	 * is read, so a true result is returned once per flag.
	 */
	public boolean showIncidentRedDot(int eventType){
		boolean showRedDot = false;
		if (eventType == nav_event_type.RAIN.value()
				|| eventType == nav_event_type.ICE.value()
				|| Incident.isMoodIncident(eventType)) {
			SharedPreferences reportPreferences = getPreferences();
				String keyRed = eventType + "_red";
				showRedDot = reportPreferences.getBoolean(keyRed, false);

			if (showRedDot) {
				reportPreferences.edit()
						.putBoolean(keyRed, false)
						.commit();
			}
		}
		
		return showRedDot;
	}
	
	/**
	 * 
	 * @param eventType
	 * @return 是否该显示小圆点
	 */
	public boolean showRedDotForEvent(int eventType) {
		boolean showRedDot = false;
		SharedPreferences reportPreferences = getPreferences();
		String reportRedStr = reportPreferences.getString(
				"report_red_types", "");
		String keyStr = separator + eventType + separator;
		if (reportRedStr.contains(keyStr)) {
			showRedDot = true;
			reportRedStr = reportRedStr.replace(keyStr, "");
			reportPreferences.edit()
					.putString("report_red_types", reportRedStr)
					.commit();
		} else {
			showRedDot = false;
		}

		return showRedDot;
	}
	
	public void removeIncidentRedDot(int eventType){
		// Clears only the rain and ice flags; mood types are left as they are.
		if (eventType == nav_event_type.RAIN.value()
				|| eventType == nav_event_type.ICE.value()) {
		
				SharedPreferences reportPreferences = getPreferences();
				String keyRed = eventType + "_red";

				reportPreferences.edit()
						.putBoolean(keyRed, false)
						.commit();
			
		}
	}

	public void removeRedDot() {
	}

	private SharedPreferences getPreferences() {
		return appContext.getSharedPreferences("report_incident",
				Context.MODE_PRIVATE);
	}

	private File getEventInfoFile() {
		return new File(QStorageManager.getInstance().getConfigDir(),
				"eventInfosNew.cfg");
	}

	/**
	 * 保存事件信息，方便与下次拉取的事件相比较
	 * @param eventInfos
	 */
	private void saveEventInfos(ArrayList<event_info_ex_t> eventInfos) {
		// The file is rewritten as the entry count, written as a string, followed by each entry's
		// Jce-encoded bytes. loadEventInfos reads back the same layout. Errors are only printed.
		File eventInfoFile = getEventInfoFile();
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(eventInfoFile)));
			FileStorageUtil.writeLongString(dos, String.valueOf(eventInfos
					.size()));
			for (event_info_ex_t eventInfo : eventInfos) {
				JceOutputStream jceOutputStream = new JceOutputStream();
				eventInfo.writeTo(jceOutputStream);
				byte[] bytes = jceOutputStream.toByteArray();

				FileStorageUtil.writeLongStringFromBytes(dos, bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private ArrayList<event_info_ex_t> loadEventInfos() {
		File eventInfoFile = getEventInfoFile();
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new BufferedInputStream(
					new FileInputStream(eventInfoFile)));
			// A count that isn't numeric, a missing file or a failed read all go to the catch, and
			// the method returns null.
			int size = Integer.parseInt(FileStorageUtil.readLongString(dis));
			ArrayList<event_info_ex_t> eventInfos = new ArrayList<event_info_ex_t>();
			for (int i = 0; i < size; i++) {
				byte[] bytes = FileStorageUtil.readLongStringToBytes(dis);
				
				JceInputStream jis = new JceInputStream(bytes);
				event_info_ex_t event_info_ex_t = new event_info_ex_t();
				event_info_ex_t.readFrom(jis);
				eventInfos.add(event_info_ex_t);
			}
			return eventInfos;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public void deleteEventInfos(){
		File file = getEventInfoFile();
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * Both sides are reduced to yyyy-MM-dd in the default time zone. Input that isn't a date, such
	 * as "noDate", fails to parse and returns false.
	 */
	public boolean isEqualDate(String updateDate) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		Date curDateForReport = null;
		curDateForReport = new Date(System.currentTimeMillis());
		String curDateForReportStr = fmt.format(curDateForReport);

		try {
			return fmt.parse(updateDate).equals(
					fmt.parse(curDateForReportStr));
	
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 判断传入的日期是否不早于今天
	 * 
	 * @param updateDate
	 *            传进来的日期
	 * @return 日期是今天或今天以后时返回true
	 */
	public boolean isValidDate(String updateDate) {
		boolean isEqualDate;
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		Date reportDate = null;
		reportDate = new Date(System.currentTimeMillis());
		String todayDateStr = fmt.format(reportDate);

		// 如果事件日期不比今天靠前，那么事件日期有效的
		try {
		
			// Today or any later day gives true; an earlier day or text that can't be parsed gives
			// false.
			isEqualDate = (fmt.parse(updateDate).before(
					fmt.parse(todayDateStr))) ? false : true;
			return isEqualDate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 当前日期字符串
	 */
	public String getCurDateStr() {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		String curDateForReportStr = fmt.format(new Date(System.currentTimeMillis()));

		return curDateForReportStr;
	}

	/**
	 * 版本相同且今天已更新时返回true，版本变化时记下新版本并返回false
	 */
	public boolean hasUpdateInToday() {
		boolean hasUpdateInToday = false;

		SharedPreferences preferences = getPreferences();
		String currentVersion = MapApplication.getAppVersion();
		String oldVersion = preferences.getString("app_version", "0.9.3");
		// A version that differs from the stored one, including the first run, when the stored
		// default is used, saves the current version and returns false. Only a later call with the
		// same version checks updateDate.
		if (!oldVersion.equals(currentVersion)) {
			hasUpdateInToday = false;
			preferences.edit()
			.putString("app_version", currentVersion)
			.commit();
		} else {
			// 如果版本相同。
			String updateDate = preferences.getString("updateDate",
					"noDate");
			if (isEqualDate(updateDate)) {
				// 是否在今天更新
				hasUpdateInToday = true;
			} else {
				hasUpdateInToday = false;
			}
		}

		return hasUpdateInToday;
	}

	/**
	 * 按照本地 或者动态协议拉取的数据
	 * 取出事件的List
	 * @return
	 */
	public List<Integer> getShowEventTypes() {
		// Returns a new list each time: the fetched type numbers in order, or the six defaults.
		List<Integer> showEventTypes = new ArrayList<Integer>();
		if (dynamicEvents != null) {
			for (event_info_ex_t item : dynamicEvents) {
				showEventTypes.add(item.getNum());
			}
		} else {
			showEventTypes = getDefaultEventTypes();
		}
		return showEventTypes;
	}

	
	/**
	 * 默认的6种事件类型
	 * @return
	 */
	private List<Integer> getDefaultEventTypes() {
		List<Integer> types = new ArrayList<Integer>();
		types.add(nav_event_type.JAM.value());
		types.add(nav_event_type.ACCIDENT.value());
		types.add(nav_event_type.CONSTRUCTION.value());
		types.add(nav_event_type.HAPPY.value());
		types.add(nav_event_type.BAD.value());
		types.add(200);
		return types;
	}

	@Override
	public void onNetChanged(int netType) {
		LogUtil.i(logTag, "onNetChanged()");
		// Acts only once the network is available. The listener is removed before the request, so
		// each subscription leads to one request.
		if (NetUtil.isNetAvailable()) {
			removeNetListener();
			requestServerDynamicEvent();
		}
	}

	@Override
	public void onGetLocation(LocationResult location) {
		LogUtil.i(logTag, "执行onGetLocation ****");
		handleLocation(location);
	}

	@Override
	public void onStatusUpdate(String provider, int status, String extras) {
		
	}

}
