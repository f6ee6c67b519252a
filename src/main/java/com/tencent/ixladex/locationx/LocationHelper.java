/*
 * Runs one process-wide subscription to the Tencent location SDK and fans each fix out to
 * registered LocationObserver instances. init registers LocationListenerImpl once and guards it
 * with the started flag. The listener converts fixes with toLocationResult, calls each observer,
 * and stores the latest result in lastResult, which new observers receive at once.
 * getLastestResult can start the SDK lazily on the main thread through LocationInitTask. The other
 * status methods forward to LocationBaseUtil with the application context.
 */
package com.tencent.ixladex.locationx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.tts.TtsHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.simu.NavSimulateData;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * 定位管理类,要使用定位的观察者(比如地图等)需要实现{@link LocationObserver}，在onGetLocation中获得定位更新通知
 */
public class LocationHelper {
	private final static String TAG = LocationHelper.class.getSimpleName();
	
	public static interface LocationObserver {
		/**
		 * 回调当前的定位信息
		 */
		void onGetLocation(LocationResult result);
		
		/**
		 * 定位状态更新
		 */
		void onStatusUpdate(String provider, int status, String msg);
	}

	/**
	 * 定位类型为GPS
	 */
	public static final int PROVIDER_TYPE_GPS = 1;
	/**
	 * 网络定位类型，包括WiFi定位和基站定位
	 */
	public static final int PROVIDER_TYPE_NETWORK = 2;
	
	/**
	 * 定位成功
	 */
	public static final int STATUS_LOCATION_OK = 0;
	
	/**
	 * 定位失败
	 */
	public static final int STATUS_LOCATION_ERROR = -1;
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static LocationHelper INSTANCE = new LocationHelper();

	private LocationHelper() {
		IxlaDexLog.d(TAG, "LocationHelper::LocationHelper()");
		started = false;
	}

	public static LocationHelper getInstance() {
		return INSTANCE;
	}
	
	LocationResult lastResult;
	private boolean started;
	/**
	 * The listener holds a reference back to this helper so it can read observers and write
	 * lastResult.
	 */
	private LocationListenerImpl listener = new LocationListenerImpl(this);
	
	/**
	 * 已注册观察者的key，避免重复注册
	 */
	private Hashtable<String, Integer> observerKeys = new Hashtable<String, Integer>();
	
	/**
	 * Package-visible so LocationListenerImpl can iterate it directly.
	 */
	LinkedList<LocationObserver> observers = new LinkedList<LocationObserver>();
	private TencentLocationManager locationManager;

	/**
	 * Calling init again replaces locationManager, but the started flag makes sure updates are
	 * requested from the SDK only once until exitLocation clears it.
	 */
	public synchronized void init(Context context) {
		if(NavSimulate.IS_ENABLE_SIMULATE()) {
			String sdPath = TtsHelper.getSDPath();
			MapApplication.getInstance();
			File logDir = new File(sdPath + "/Acme/acmenav/gpslog/");
			logDir.mkdirs();
			TencentExtraKeys.setLogDir(logDir);
		}
		
		locationManager = TencentLocationManager.getInstance(context);
		if(!started) {
			TencentLocationRequest request = TencentLocationRequest.create();
			request.setRequestLevel(1);
			request.setInterval(0);
			locationManager.requestLocationUpdates(request, listener);
			NavSimulateData.addGps(null, "requestLocationUpdates");
			started = true;
			Log.d("gps", "stat gps");
		}
	}

	/**
	 * Must follow init, because locationManager is set only there; after exit, a later init
	 * registers the listener again.
	 */
	public synchronized void exitLocation() {
		started = false;
		locationManager.removeUpdates(listener);
		NavSimulateData.addGps(null, "removeUpdates");
		Log.d("gps", "exit gps ........");
	}

	/**
	 * Not synchronized, unlike init and exitLocation. If a fix is already cached, the new observer
	 * gets it at once, before the next SDK update.
	 */
	public void requestListenGps(LocationObserver observer) {
		IxlaDexLog.d("gps", "requestListenGps");
		if (observer != null && !observerKeys.containsKey(observer.toString())) {
			observerKeys.put(observer.toString(), 1);
			observers.add(observer);
			
			if(this.lastResult != null) {
				// 立刻回调
				observer.onGetLocation(lastResult);
			}
		}
	}

	/**
	 * Removes both the list entry and its toString key, so the same observer can register again
	 * later.
	 */
	public void removeListenGps(LocationObserver observer) {
		if (observer != null) {
			observers.remove(observer);
			observerKeys.remove(observer.toString());
		}
	}
	
	/**
	 * 获取最近一次定位结果。
	 * 如果定位尚未初始化，则在主线程中进行初始化并返回null
	 * 
	 * @return 定位结果
	 */
	public synchronized LocationResult getLastestResult() {
		// The first call always returns null. On the main thread it runs init directly; this works
		// while holding the lock because Java monitors are reentrant. On any other thread it posts
		// LocationInitTask to the main looper instead.
		if(locationManager == null) {
			if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
				init(MapApplication.getInstance());
			} else {
				Looper looper = Looper.getMainLooper();
				new Handler(looper).post(new LocationInitTask(this));
			}
			return null;
		}
		else
		{
			TencentLocation location = locationManager.getLastKnownLocation();
			NavSimulateData.addGps(location, "getLastestResult");
			IxlaDexLog.d("gps", " " + location);
			// Error code 0 marks the cached fix as STATUS_LOCATION_OK; a null last-known location
			// gives a null result.
			LocationResult result = toLocationResult(location, 0);
			return result;
		}
	}

	/**
	 * 
	 * @return  0:未打开  1：打开
	 */
	public int getGPSStatus() {
		return LocationBaseUtil.getGPSStatus(MapApplication.getInstance());
	}
	
	/**
	 * 
	 * @return  0:未打开  1：打开
	 */
	public int getWifiStatus() {
		return LocationBaseUtil.getWifiStatus(MapApplication.getInstance());
	}
	
	
	/**
	 * 检测GPS是否存在
	 * 
	 * @return true存在，false不存在
	 */
	public boolean isGpsExist() {
		return LocationBaseUtil.isGpsExist(MapApplication.getInstance());
	}

	/**
	 * 检测WiFi是否打开
	 * 
	 * @return true打开，false未打开
	 */
	public boolean isWifiExist() {
		// Reports whether WiFi is switched on, through isWifiEnabled, and not through the
		// missing-flag check that isGpsExist uses.
		return LocationBaseUtil.isWifiEnabled(MapApplication.getInstance());
	}

	/**
	 * Returns null for a null location. Any provider other than "gps" maps to
	 * PROVIDER_TYPE_NETWORK. viewStar and usedStar are left at 0.
	 */
	final LocationResult toLocationResult(TencentLocation location, int errorCode) {
		if (location == null)
			return null;
		LocationResult loc = new LocationResult();

		if ("gps".equals(location.getProvider()))
			loc.type = PROVIDER_TYPE_GPS;
		else
			loc.type = PROVIDER_TYPE_NETWORK;

		loc.longitude = location.getLongitude();
		loc.latitude = location.getLatitude();
		loc.status = errorCode == 0 ? STATUS_LOCATION_OK : STATUS_LOCATION_ERROR;
		loc.errorCode = errorCode;

		loc.accuracy = location.getAccuracy();
		loc.altitude = location.getAltitude();
		loc.direction = location.getBearing();
		loc.speed = location.getSpeed();
		
		loc.locName = location.getName();
		loc.locAddr = location.getAddress();
		
		// Converts SDK milliseconds to seconds as a double; for example, 1500 ms becomes 1.5.
		loc.timestamp = location.getTime() * 1.0 / 1000;
		return loc;
	}
}
