/*
 * Schedules real-time traffic downloads for the current city and for the whole country on two
 * timers that share this manager's state. restartPeroidUpdate recreates both timers in normal or
 * fast mode. Each tick first lets checkFastStateTimeout end an expired fast window, then calls
 * fetchAndUpdate when the map is zoomed in far enough. fetchAndUpdate spaces requests per kind,
 * validates each full download, and hands it to the MapController and the optional callback,
 * retrying on failure. switchPeroidUpdateToCity restarts both timers on a city change.
 */
package com.tencent.ixladex.basemap;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.net.NetResponse;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.core.timer.TimerHelper;
import com.tencent.obd.core.timer.TimerProcesser;

/**
 * 实时路况定时更新<br />
 * <p/>
 * <pre>
 * 策略概述:
 * 1. 普通模式每隔3分钟分别拉取一次当前城市和全国的路况, 两次请求间隔必须不小于2秒, 否则不请求
 * 2. 假如用户切换了城市, 立即重新开始定时刷新
 * 3. 快速模式下每1分钟刷新一次, 超过设定时长后恢复普通模式
 * </pre>
 */
public class RTTUpdateManager {
    public static int FAST_UPDATE_SHORT_DURATION = 3 * 60 * 1000;
    public static int FAST_UPDATE_LONG_DURATION = 5 * 60 * 1000;

    /**
     * Timer periods in milliseconds: one minute in fast mode, three minutes in normal mode.
     */
    private static int FAST_UPDATE_PERIOD = 60 * 1000;
    private static int NORMAL_UPDATE_PERIOD = 3 * 60 * 1000;


    private RTTUpdateCallback callback;
    MapController mapController;
    private TimerHelper cityTimer;
    private TimerHelper nationTimer;

    private TimerProcesser cityProcesser = new CityRttTask(this);
    private TimerProcesser nationProcesser = new NationRttTask(this);

    private String cityTimestamp = "0";

    private volatile boolean periodUpdating = false;

    private RTTUrlBuilder cityUrlBuilder = new RTTUrlBuilder(true);
    private RTTUrlBuilder nationUrlBuilder = new RTTUrlBuilder(false);

    private long lastCityUpdateTime = 0;
    private long lastNationUpdateTime = 0;

    /**
     * fastStateDuration stays 0 whenever fastMode is false; checkFastStateTimeout measures elapsed
     * time from fastStateStartTime.
     */
    private volatile boolean fastMode = false;
    private long fastStateStartTime = 0;
    private long fastStateDuration = 0;

    /**
     * City of the last accepted city download, compared by switchPeroidUpdateToCity; pendingCity
     * is set while a city request is in flight.
     */
    private String lastUpdatedCity;
    private String pendingCity;

    private long minRequestInterval = 2000;

    public RTTUpdateManager(MapController mapController) {
        this.mapController = mapController;
    }

    public void setCallback(RTTUpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Ends fast mode only once the elapsed time strictly exceeds the window; for example, a delta
     * of 180000 against a 180000 window keeps it. The restart with 0 then recreates both timers at
     * the normal period.
     */
    final synchronized void checkFastStateTimeout() {
        if (!fastMode) {
            return;
        }

        long now = System.currentTimeMillis();
        long delta = now - fastStateStartTime;
        if (delta > fastStateDuration) {
            Log.d("RTTUpdateManager", "switch to nomal state");
            restartPeroidUpdate(0, false);
        }
    }

    public synchronized void restartPeroidUpdate(long fastStateDuration, boolean immediate) {
        Log.d("RTTUpdateManager", "restartPeroidUpdate fastStateDuration=" + fastStateDuration + ", updateNow=" + immediate);
        // Clearing pendingCity makes switchPeroidUpdateToCity compare against lastUpdatedCity
        // until the next city request starts.
        periodUpdating = true;
        pendingCity = null;

        long now = System.currentTimeMillis();
        if (fastStateDuration > 0) {
            // Each fast request restarts the window from now. If the same duration is already
            // active and no immediate fetch is asked for, the method returns here and the running
            // timers keep their schedule.
            fastStateStartTime = now;
            if (fastMode && this.fastStateDuration == fastStateDuration && !immediate) {
                Log.d("RTTUpdateManager", "already in fast update mode, return");
                return;
            }

            this.fastStateDuration = fastStateDuration;
            fastMode = true;
        } else {
            fastMode = false;
            fastStateStartTime = 0;
            this.fastStateDuration = 0;
        }
        if (cityTimer != null) {
            cityTimer.stopTimer();
        }
        if (nationTimer != null) {
            nationTimer.stopTimer();
        }


        //1. 计算距离上次请求还剩多少间隙
        long period = fastMode ? FAST_UPDATE_PERIOD : NORMAL_UPDATE_PERIOD;

        // Remaining time before the next regular request. For example, a normal period of 180000
        // with the last city fetch 50000 ms ago gives a 130000 ms initial delay; a fetch 200000 ms
        // ago gives -20000, so the delay is 0.
        long cityRemain = period - (now - lastCityUpdateTime);
        long cityDelay = 0;
        // A delay is kept only when timers already existed and no immediate fetch was asked for;
        // on the first call both references are null, so both timers start with delay 0.
        if (cityRemain >= 0 && !immediate && cityTimer != null && nationTimer != null){
            cityDelay = cityRemain;
        }
        cityTimer = new TimerHelper(period, cityDelay, cityProcesser);
        cityTimer.stopTimer();
        cityTimer.startTimer();

        long nationRemain = period - (now - lastNationUpdateTime);
        long nationDelay = 0;
        if (nationRemain >= 0 && !immediate && cityTimer != null && nationTimer != null){
            nationDelay = nationRemain;
        }
        nationTimer = new TimerHelper(period, nationDelay, nationProcesser);
        nationTimer.stopTimer();
        nationTimer.startTimer();

        Log.d("RTTUpdateManager", "restartPeroidUpdate suceesss: fastStateDuration=" + fastStateDuration
                + ", updateNow=" + immediate);
    }

    public synchronized void stopPeroidUpdate() {
        Log.d("RTTUpdateManager", "stopPeroidUpdate");
        periodUpdating = false;
        if (cityTimer != null) {
            cityTimer.stopTimer();
        }
        if (nationTimer != null) {
            nationTimer.stopTimer();
        }
        // Passes an empty buffer with length 0 and false flags to the map controller before
        // notifying the callback.
        mapController.refreshTraffic(new byte[0], 0, false, "", false);
        if (callback != null) {
            callback.onStopPeroidUpdate();
        }
    }

    public void switchPeroidUpdateToCity(String city) {
        // Unlocked precheck: nothing happens while periodic updating is off or the city has no
        // traffic data.
        if (!periodUpdating ||
                !isCityHasTraffic(city)) {
            return;
        }

        boolean needRestart = true;
        synchronized (this) {
            // A city request in flight counts as current, so switching to that same city does not
            // restart; otherwise the last completed city is compared.
            if (pendingCity != null) {
                if (pendingCity.equals(city)) {
                    needRestart = false;
                }
            } else {
                if (lastUpdatedCity != null && lastUpdatedCity.equals(city)) {
                    needRestart = false;
                }
            }

            if (needRestart) {
                Log.d("RTTUpdateManager", "needRestart=" + needRestart);
                // Keeps the current mode. In fast mode, passing the same duration with immediate
                // true gets past the early return in restartPeroidUpdate; in normal mode, 0 is
                // passed. Both timers get zero initial delay.
                restartPeroidUpdate(fastStateDuration, true);
            }
        }
    }

    /**
     * count is the retry number, 0 on the first call from a timer task; any early return below
     * ends the attempt without retrying.
     */
    void fetchAndUpdate(boolean isCity, int count) {

        if (SnsActivityManager.instance.appIsInBackground()) {
            return;
        }
        long now = System.currentTimeMillis();
        String city = "";
        if (isCity) {
            city = currentCity();
            if (!isCityHasTraffic(city)) {
                Log.d("RTTUpdateManager", "has no RTT for city=" + city);
                return;
            }
            if (city.equals(lastUpdatedCity)) {
            }
            // Per-kind spacing: a city request 1500 ms after the previous one returns here. The
            // timestamp is stored before the request, so a failed request also counts.
            if (now - lastCityUpdateTime < minRequestInterval) {
                return;
            }
            lastCityUpdateTime = now;
            synchronized (this) {
                pendingCity = city;
            }
        } else {
            if (now - lastNationUpdateTime < minRequestInterval) {
                return;
            }
            lastNationUpdateTime = now;
            city = "全国";
        }
        Log.d("RTTUpdateManager", "fetchAndUpdate city=" + city);
        boolean updated = false;

        int baseVersion = mapController.jni.getDataVersion();
        String url = isCity ? cityUrlBuilder.buildUpdateAllUrl(city, baseVersion) : nationUrlBuilder.buildUpdateAllUrl(city, baseVersion);
        try {
            Log.d("RTTUpdateManager", "url=" + url);
            NetResponse response = NetUtil.doGet(url,
                    ServiceProtocol.MAP_SVC_UA, true);

            if (isResponseValid(response, true)) {
                mapController.refreshTraffic(response.data, response.data.length, true, city, true);
                if (callback != null) {
                    callback.onPeroidUpdate(city, true);
                    if (isCity) {
                        lastUpdatedCity = city;
                    }
                }
                if (isCity) {
                    String timestamp = parseTimestamp(response.data);
                    Log.d("RTTUpdateManager", "mLastUpdateTimestampForSingleCity=" + cityTimestamp);
                    cityTimestamp = timestamp;
                }
                updated = true;
            } else {
                updated = false;
                if (callback != null) {
                    callback.onPeroidUpdateError(city, "拉取路况数据错误");
                }
            }

            // Not reached when the request throws; pendingCity then stays set until a restart or
            // the next city request.
            if (isCity) {
                synchronized (this) {
                    pendingCity = null;
                }
            }
        } catch (Exception e) {
            // Exceptions leave updated false, so the retry below still applies.
            Log.d("RTTUpdateManager", Log.getStackTraceString(e));
        }
        // Allows up to three attempts in total (count 0, 1, 2). It sleeps (count + 1) × 2000 ms
        // before each retry, and the retry still passes the 2 s spacing check.
        if (!updated && count < 2) {
            try {
                Thread.sleep(minRequestInterval * (count + 1));
            } catch (Exception e) {
                Log.d("RTTUpdateManager", Log.getStackTraceString(e));
            }
            fetchAndUpdate(isCity, ++count);
        }
    }

    /**
     * Decimal string of the little-endian int at offset 2; for example, bytes 2..5 =
     * 0x10,0x27,0x00,0x00 give "10000".
     */
    private String parseTimestamp(byte[] data) {
        return Integer.toString(readIntLE(data, 2));
    }

    /**
     * Assembles four bytes low byte first; the top byte needs no mask because shifting it left by
     * 24 drops its sign-extended bits.
     */
    private int readIntLE(byte[] data, int index) {
        return (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8)
                | ((data[index + 2] & 0xFF) << 16) | (data[index + 3] << 24);
    }

    /**
     * Rejects null bodies and bodies under 6 bytes at once. It then requires byte 1 to be 0 and,
     * when checkSize is true, more than 28 bytes; a 20-byte body with byte 1 equal to 0 fails only
     * the size rule.
     */
    private boolean isResponseValid(NetResponse response, boolean checkSize) {
        boolean valid = true;
        if (null == response || null == response.data
                || response.data.length <= 0) {
            Log.e("RTTUpdateManager", "null == response || null == response.data || response.data.length <= 0");
            return false;
        }

        if (response.data.length < 6) {
            Log.e("RTTUpdateManager", "response.data.length < 6");
            return false;
        }

        if (response.data[1] != 0) {
            Log.e("RTTUpdateManager", "response.data[1] != 0");
            valid = false;
        }

        if (checkSize && 4 * 7 >= response.data.length) {
            Log.e("RTTUpdateManager", "56 >= response.data.length)");
            valid = false;
        }
        return valid;
    }

    private String currentCity() {
        return MapController.getCurCity();
    }

    private boolean isCityHasTraffic(String city) {
        // The native check must return exactly 1; any other value means no traffic.
        return mapController.jni.nativeIsCityHasTraffic(city) == 1;
    }

    public interface RTTUpdateCallback {
        public void onPeroidUpdate(String city, boolean fromCache);
        public void onPeroidUpdateError(String city, String error);
        public void onStopPeroidUpdate();
    }
}
