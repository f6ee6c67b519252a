/*
 * Fetches a car-pooling entry for the city of the device's last known position and keeps the
 * result in shared preferences. After the delay that init schedules, operate reads the cached last
 * location and passes it to handleLocation, which resolves cityName and then calls handleTaf to
 * send a GetCarPoolingInfoCommand. When the city is unknown, the manager listens for GPS fixes,
 * and onGetLocation re-enters handleLocation. When there is no network, it listens for network
 * changes, and onNetChanged re-enters handleTaf. cityName is the state these paths share, and
 * saveCarPoolingInfo also persists it.
 */
package com.tencent.ixladex.sns.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.util.LogUtil;

import java.util.Timer;

/**
 * Singleton that acts both as a GPS observer and as a network-state listener, registering and
 * unregistering itself as the city and the network become known.
 */
public class CarPoolingEntryManager implements LocationHelper.LocationObserver, QNetStateReceiver.QNetStateChangedListener {

	/**
	 * Created lazily by getInstance with a plain null check and no locking.
	 */
	private static CarPoolingEntryManager instance;

	private String entryName;

	private static final String LOG_TAG = "CarPoolingEntryManager";

	/**
	 * Overwritten on each getCarPoolingInfo call with a fresh object read from preferences.
	 */
	private static CarPoolingInfo carPoolingInfo;

	/**
	 * Delay in milliseconds before init's task runs; schedule(task, delay) runs it once, not
	 * repeatedly.
	 */
	private final long locationInterval = 2000;

	/**
	 * Empty means the city is unknown. It is overwritten only when a non-null location arrives, so
	 * a null location reuses the previous city.
	 */
	private String cityName = "";

	/**
	 * Zero means no fix has been handled yet; onGetLocation uses this value to drop fixes that
	 * come too soon.
	 */
	private long lastLocateTime = 0;

	private CarPoolingEntryManager() {
	};

	public static CarPoolingEntryManager getInstance() {
		if (instance == null) {
			instance = new CarPoolingEntryManager();
		}
		return instance;
	}

	/**
	 * 入口
	 */
	public void init() {
		LogUtil.i(LOG_TAG, "执行init");
		CarPoolingRefreshTask task = new CarPoolingRefreshTask(this);
		// Each init call creates a new Timer with its own thread for a single delayed run.
		Timer timer = new Timer();
		timer.schedule(task, locationInterval);
	}

	/**
	 * 执行主要操作
	 */
	final void operate() {
		LogUtil.i(LOG_TAG, "执行operate");
		// Uses the cached last result instead of requesting a fresh fix, so the result may be null
		// early on.
		LocationResult result = LocationShareMgr.getInstance()
				.getMyLastLocationResult();
		handleLocation(result);
	}

	/**
	 * 获取到定位后所执行的任务
	 */
	private void handleLocation(LocationResult locationResult) {
		if (locationResult == null) {
			LogUtil.i(LOG_TAG, "执行handleLocation location == null");
		} else {
			LogUtil.i(LOG_TAG, "执行handleLocation location = "
					+ locationResult.toString());
		}
		if (locationResult != null) {
			double longitude = locationResult.longitude;
			double latitude = locationResult.latitude;
			// GeoPoint takes integer microdegrees, latitude first: latitude 39.915 becomes
			// 39915000, and the cast truncates any further decimals.
			GeoPoint geoPoint = new GeoPoint((int) (latitude * 1e6),
					(int) (longitude * 1e6));
			cityName = MapController.getCity(geoPoint);
		}
		// An empty city subscribes to GPS updates so that a later fix retries; a known city
		// unsubscribes. handleTaf runs in both cases, so the request can go out with an empty
		// city.
		if (TextUtils.isEmpty(cityName)) {
			LogUtil.i(LOG_TAG, "执行handleLocation mCityName == null");
			LocationHelper.getInstance().requestListenGps(this);
		} else {
			LogUtil.i(LOG_TAG, "执行handleLocation mCityName = " + cityName);
			LocationHelper.getInstance().removeListenGps(this);
		}
		handleTaf();
	}

	/**
	 * 请求 Taf 服务
	 */
	private void handleTaf() {
		LogUtil.i(LOG_TAG, "执行handleTaf");
		// Offline, it waits for onNetChanged to call this again. Online, it removes the listener
		// first so that later network changes do not resend the request.
		if (!NetUtil.isNetAvailable()) {
			LogUtil.i(LOG_TAG, "执行handleTaf 无网络");
			addNetListener();
		} else {
			LogUtil.i(LOG_TAG, "执行handleTaf 有网络");
			removeNetListener();
			GetCarPoolingInfoCommand command = new GetCarPoolingInfoCommand(
					cityName);
			command.setCallback(new CarPoolingInfoCallback(this));
			command.execute();
		}
	}

	/**
	 * 校验入口数据的有效性
	 */
	public boolean isValidOfCareInfo(CarPoolingInfo info) {
		if (info == null) {
			return false;
		}
		if (TextUtils.isEmpty(info.getEntryName())
				|| TextUtils.isEmpty(info.getUrlStr())) {
			return false;
		}

		if (!info.isShow()) {
			return false;
		}

		return true;
	}

	public String getEntryName() {
		entryName = getPreferences().getString("entry_name", "");
		return entryName;
	}

	public CarPoolingInfo getCarPoolingInfo() {
		SharedPreferences pref = getPreferences();
		String entryName = pref.getString("entry_name", "");
		String urlStr = pref.getString("entry_url", "");
		String iconUrl = pref.getString("entry_icon_url", "");
		boolean show = pref.getBoolean("entry_if_show", false);
		// Keys that were never saved give empty strings and show false, which isValidOfCareInfo
		// rejects.
		carPoolingInfo = new CarPoolingInfo(entryName, urlStr, iconUrl,
				Boolean.valueOf(show));
		return carPoolingInfo;
	}

	public void saveCarPoolingInfo(CarPoolingInfo info) {
		if (info == null) {
			return;
		}
		SharedPreferences pref = getPreferences();
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("entry_name", info.getEntryName());
		editor.putString("entry_url", info.getUrlStr());
		editor.putBoolean("entry_if_show", info.isShow());
		editor.putString("entry_icon_url", info.getIconUrl());
		// The four entry fields are written in one commit; the city goes in a separate commit, and
		// only when it is known, so an earlier stored city survives an empty one.
		editor.commit();

		if (!TextUtils.isEmpty(cityName)) {
			pref.edit().putString("city_name", cityName).commit();
		}
	}

	private SharedPreferences getPreferences() {
		// Every call reads the same private "car_pooling_entry" file; MODE_PRIVATE is reached
		// through the context instance.
		return MapApplication.getContext().getSharedPreferences(
				"car_pooling_entry", MapApplication.getContext().MODE_PRIVATE);
	}

	private void addNetListener() {
		LogUtil.i(LOG_TAG, "执行addNetListener");
		QNetStateReceiver.getInstance().addListener(this);
	}

	private void removeNetListener() {
		LogUtil.i(LOG_TAG, "执行removeNetListener");
		QNetStateReceiver.getInstance().removeListener(this);
	}

	// implements LocationObserver
	@Override
	public void onGetLocation(LocationResult locationResult) {
		LogUtil.i(LOG_TAG, "执行onGetLocation ****");
		// Throttle: if a fix was handled at 100000 ms, a fix at 110000 is dropped (10 s elapsed)
		// and one at 116000 is processed. The time is recorded before handling.
		if (lastLocateTime == 0
				|| System.currentTimeMillis() - lastLocateTime > 15 * 1000) {
			// 首次定位或距上次处理超过15s时才处理定位
			lastLocateTime = System.currentTimeMillis();
			handleLocation(locationResult);
		}
	}

	@Override
	public void onStatusUpdate(String provider, int status, String msg) {
	}

	// implements QNetStateChangedListener
	@Override
	public void onNetChanged(int netType) {
		LogUtil.i(LOG_TAG, "执行onNetChanged ***");
		// Runs on any network change; if the device is still offline, handleTaf simply registers
		// the listener again.
		handleTaf();
	}
}
