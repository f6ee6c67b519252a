/*
 * Keeps the car-care entry content for the user's city. init schedules a CarCareEntryTask on a new
 * Timer two seconds later, and refreshLocation turns the last shared location into a city name.
 * With a city, it drops the GPS listener and requests the entry through GetCarCareInfoCommand, or
 * waits for a network change when offline. Without a city, it keeps listening for GPS fixes,
 * handling at most one every 15 seconds. The entry name, URL and icon URL persist in the
 * "car_care_entry" preferences.
 */
package com.tencent.obd.core;

import android.content.Context;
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
import com.tencent.obd.bean.CarCareInfo;
import com.tencent.obd.taf.GetCarCareInfoCommand;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 爱车入口动态运营后台
 * 1.单例
 */
public class CarCareEntryManager implements LocationHelper.LocationObserver, QNetStateReceiver.QNetStateChangedListener {
    private static CarCareEntryManager instance;
    private final long delayMs = 2000;
    private String cityName;
    private String entryName;
    /**
     * Loaded from preferences on the first getCarCareInfo call and returned from then on, shared
     * as a static field.
     */
    private static CarCareInfo cachedInfo;
    /**
     * Time of the last location handled by onGetLocation; 0 means none yet, so the first fix is
     * always processed.
     */
    private long lastLocationTime;

    private CarCareEntryManager() {
        cityName = "";
        lastLocationTime = 0;
    }

    public static CarCareEntryManager getInstance() {
        if (instance == null) {
            instance = new CarCareEntryManager();
        }
        return instance;
    }


    public void init() {
        LogUtil.i("CarCareEntryManager", "执行init");
        TimerTask timerTask = new CarCareEntryTask(this);
        // Each init call creates its own Timer thread, so the task runs off the calling thread.
        Timer timer = new Timer();
        timer.schedule(timerTask, delayMs);
    }

    final void refreshLocation() {
        LogUtil.i("CarCareEntryManager", "执行operate");
        LocationResult result = LocationShareMgr.getInstance().getMyLastLocationResult();
        handleLocation(result);
    }

    private void handleLocation(LocationResult result) {
        if (result == null) {
            LogUtil.i("CarCareEntryManager", "执行handleLocation location == null");
        } else {
            LogUtil.i("CarCareEntryManager", "执行handleLocation location = " + result.toString());
        }
        // A null location keeps the previous city name, so an earlier lookup can still lead to a
        // request.
        if (result != null) {
            // Converts coordinates to integer microdegrees, e.g. latitude 22.5 becomes 22500000.
            cityName = MapController.getCity(new GeoPoint((int) (result.latitude * 1E6), (int) (result.longitude * 1E6)));
        }
        if (TextUtils.isEmpty(cityName)) {
            LogUtil.i("CarCareEntryManager", "执行handleLocation mCityName == null");
        } else {
            LogUtil.i("CarCareEntryManager", "执行handleLocation mCityName = " + cityName);
        }
        addLocationListener();
        // Without a city, the GPS listener stays registered so that onGetLocation can try again;
        // with one, the listener is removed and the request goes out.
        if (TextUtils.isEmpty(cityName)) {
            addLocationListener();
        } else {
            removeLocationListener();
            requestCarCareInfo();
        }
    }

    private void requestCarCareInfo() {
        LogUtil.i("CarCareEntryManager", "执行handleTaf");
        // When offline, the net listener makes onNetChanged call back here. When online, the
        // listener is removed before sending, so later network changes no longer re-request.
        if (!NetUtil.isNetAvailable()) {
            LogUtil.i("CarCareEntryManager", "执行handleTaf 无网络");
            addNetListener();
            //没有可用网络
        } else {
            LogUtil.i("CarCareEntryManager", "执行handleTaf 有网络");
            removeNetListener();
            GetCarCareInfoCommand command = new GetCarCareInfoCommand(cityName);
            command.setCallback(new CarCareCallback(this));
            command.execute();
        }
    }

    /**
     * The icon URL may be empty, but the name and URL must both be non-empty.
     */
    public boolean isValidOfCareInfo(CarCareInfo careInfo) {
        return careInfo != null && !TextUtils.isEmpty(careInfo.getEntryName()) && !TextUtils.isEmpty(careInfo.getUrlStr());
    }

    public CarCareInfo getCarCareInfo() {
        // Missing keys default to "", so with nothing saved this returns an info object that
        // isValidOfCareInfo rejects.
        if (cachedInfo == null) {
            SharedPreferences preference = getPreferences();
            String name = preference.getString("entry_name", "");
            String url = preference.getString("url_str", "");
            String iconUrl = preference.getString("entry_icon_url", "");
            cachedInfo = new CarCareInfo(name, url, iconUrl);
        }
        return cachedInfo;
    }

    public void saveCarCareInfo(CarCareInfo careInfo) {
        // Invalid info is not stored, which leaves earlier saved values in place; commit writes
        // synchronously, and the city is saved only when known.
        if (isValidOfCareInfo(careInfo)) {
            SharedPreferences preference = getPreferences();
            preference.edit().putString("entry_name", careInfo.getEntryName())
                    .putString("url_str", careInfo.getUrlStr())
                    .putString("entry_icon_url", careInfo.getIconUrl())
                    .commit();
            if (!TextUtils.isEmpty(cityName)) {
                preference.edit().putString("city_name", cityName).commit();
            }
        }

    }

    public String getEntryName() {
        // Reads preferences only while the field is empty, so an empty stored name is re-read on
        // every call.
        if (TextUtils.isEmpty(entryName)) {
            entryName = getPreferences().getString("entry_name", "");
        }
        return entryName;
    }

    private SharedPreferences getPreferences() {
        SharedPreferences preference = MapApplication.getContext().
                getSharedPreferences("car_care_entry", Context.MODE_PRIVATE);
        return preference;
    }

    private void addLocationListener() {
        LogUtil.i("CarCareEntryManager", "执行addLocationLisenter");
        LocationHelper.getInstance().requestListenGps(this);
    }

    private void removeLocationListener() {
        LogUtil.i("CarCareEntryManager", "执行removeLocationLisenter");
        LocationHelper.getInstance().removeListenGps(this);
    }

    private void addNetListener() {
        LogUtil.i("CarCareEntryManager", "执行addNetListener");
        QNetStateReceiver.getInstance().addListener(this);
    }

    private void removeNetListener() {
        LogUtil.i("CarCareEntryManager", "执行removeNetListener");
        QNetStateReceiver.getInstance().removeListener(this);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String msg) {

    }

    @Override
    public void onGetLocation(LocationResult loc) {
        LogUtil.i("CarCareEntryManager", "执行onGetLocation ****");
        // Fixes within 15000 ms of the last handled one are dropped. For example, a fix 10 s later
        // is ignored, while one 16 s later is handled and restarts the interval.
        if (lastLocationTime != 0) {
            long timeInterval = System.currentTimeMillis() - lastLocationTime;
            if (timeInterval > 15 * 1000) {
                lastLocationTime = System.currentTimeMillis();
                handleLocation(loc);
            }
        } else {
            lastLocationTime = System.currentTimeMillis();
            handleLocation(loc);
        }

    }


    @Override
    public void onNetChanged(int netState) {
        LogUtil.i("CarCareEntryManager", "执行onNetChanged ***");
        requestCarCareInfo();
    }
}
