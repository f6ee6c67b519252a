/*
 * Runs one background thread that repeatedly downloads real-time traffic for the current city and
 * passes results synchronously to the given Handler.Callback: MSG_UPDATE with the body,
 * MSG_EXCEPTION on a thrown failure, and MSG_CLOSE when the loop ends. start creates the thread,
 * updateFromCity and updateForce wake it early through notifyAll, and stop clears running and
 * thread so the loop exits. Each pass asks for a diff against the last received version, or for a
 * full dataset when one is pending. failCount stretches the wait between passes.
 */
package com.tencent.ixladex.basemap;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.map.gl.JNI;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.net.NetResponse;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;

public class TrafficDataUpdater implements Runnable {
    private static final String LOG_TAG = TrafficDataUpdater.class
            .getSimpleName();

    private static final String RTT_CFG_HOST = ServiceProtocol.RTT_CFG_HOST;
    private static String buildRttHostUrl(int tmesto) {
        return "http://" + ServiceProtocol.getRttHost(tmesto) + "/?qt=rtt";
    }

    public static final int MSG_CLOSE = 1;
    public static final int MSG_UPDATE = 2;
    public static final int MSG_EXCEPTION = 3; // 数据异常

    public static String sRefreshTime;
    /**
     * Stays 0 until a response is accepted; while it is not positive, every request is a full
     * download.
     */
    int trafficDataVersion;

    // 是否定时更新标志
    public static boolean sInThreeMinute = true;
    private Thread thread;
    private boolean running; // 是否正在更新路况数据
    private boolean needFullUpdate = true; // 是否需要重新下载全部数据

    private String city = "";

    /**
     * Set on every fetch and compared with city to detect a city change.
     */
    private String lastRequestCity = "";
    private String lastTrafficVersion = "0";

    private ArrayList<NotifyMapTrafficChange> trafficChangeCallbacks = new ArrayList<NotifyMapTrafficChange>();

    /**
     * 下载失败次数，成功后会设为0
     */
    private int failCount;
    /**
     * 单位: 毫秒
     */
    private long lastUpdateTime;
    public static final long UPDATE_DELAY_ONE_MINUTES = 60000;
    public static final long UPDATE_DELAY_THREE_MINUTES = 180000;
    /**
     * False until the first pass fetches, and false again after an exception, so the next pass
     * skips the one-minute due check.
     */
    private boolean hasUpdated = false;

    private Handler.Callback messageHandler;

    private JNI jni;

    public TrafficDataUpdater(Handler.Callback messageHandler, JNI jni) {
        this.messageHandler = messageHandler;
        this.jni = jni;
    }

    /**
     * 启动路况数据更新线程
     *
     * @param city
     *            城市
     */
    public synchronized void start(String city) {
        // A different non-empty city forces a full download; an empty city still overwrites the
        // field.
        if (!TextUtils.isEmpty(city) && !city.equals(this.city)) {
            LogUtil.i("切换了城市, 首先停止线程 重新发起请求");
            needFullUpdate = true;
        }
        this.city = city;
        // Only one thread runs at a time; a call while it runs just changes city and does not wake
        // it.
        if (!running && null == thread) {
            LogUtil.i("启动了路况数据更新线程");
            running = true;
            thread = new Thread(this);
            thread.setName("TrafficDataUpdater");
            thread.start();
        }
    }

    /**
     * 更新缓存数据
     * @param city
     * 		数据所属城市
     */
    public void update(String city) {
        // Ignored when no updater thread exists; only a switch between two different non-empty
        // cities forces a full download and a wake-up.
        if (null == thread && !running) {
            return;
        }
        if (!TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(this.city)
                && !this.city.equals(city)) {
            needFullUpdate = true;
            updateFromCity(city);
        }
    }

    /**
     * 更新缓存及界面数据
     * @param city 数据所属城市
     */
    public void updateFromCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        this.city = city;
        // Resetting failures and timestamps makes the next pass fetch at once, since hasUpdated
        // false bypasses the due check.
        failCount = 0;
        lastUpdateTime = 0;
        hasUpdated = false;
        updateForce();
    }

    /**
     * 强制进行更新
     */
    public void updateForce() {
        synchronized (this) {
            // Wakes run from its wait(waitTime) on the same monitor; a pass that is not waiting is
            // unaffected.
            notifyAll();
        }
    }

    /**
     * 停止定时更新
     */
    public void stop() {
        synchronized (this) {
            LogUtil.i("停止实时路况更新线程");
            // Clearing running and thread makes the loop condition false; notifyAll and the
            // interrupt of a timed wait let the loop notice without sitting out its delay.
            running = false;
            synchronized (this) {
                notifyAll();
            }
            if (null != thread
                    && Thread.State.TIMED_WAITING == thread.getState()) {
                thread.interrupt();
            }
            thread = null;
            city = "";
            failCount = 0;
            lastUpdateTime = 0;
        }
    }

    /**
     * 定时更新路况数据
     *
     * @throws Exception
     */
    private void fetchTrafficData() throws Exception {
        Log.d(LOG_TAG, "updateTrafficData");
        int code = 0;
        // The diff URL is built first and is replaced by the full one when a full download is
        // pending or no positive version is known yet.
        String url = buildDiffUrl(); // 新url
        boolean updateAll = needFullUpdate; // 是否要求下载全部数据 如果相邻两次请求的城市不同
        if (!updateAll && 0 < trafficDataVersion) {
            /** update diff */
            Log.d(LOG_TAG, "update diff");
        } else {
            /** update all */
            needFullUpdate = true; // flag需要全部刷新
            url = buildAllUrl();
            Log.d(LOG_TAG, "update all");
        }
        // Recorded before the request, so run treats the city as requested even when the download
        // fails.
        lastRequestCity = city;

        NetResponse response = NetUtil.doGet(url,
                ServiceProtocol.MAP_SVC_UA);

        // Requires at least 6 bytes, byte 1 equal to 0, and more than 28 bytes for full downloads;
        // a 20-byte diff body with byte 1 = 0 passes, a 20-byte full body does not.
        if (null == response || null == response.data || response.data.length < 6) {
            Log.e(LOG_TAG, "null == response || null == response.data || response.data.length < 6");
            code = 1;
        } else {
            if (response.data[1] != 0) {
                Log.e(LOG_TAG, "response.data[1] != 0");
                code = 1;
            }

            if (updateAll && 4 * 7 >= response.data.length) {
                Log.e(LOG_TAG, "56 >= response.data.length)");
                code = 1;
            }
            // The version is read only when the checks above accept the body.
            if (code == 0) {
                handleResponseVersion(response.data);
            }
        }
        if (code == 0) {
            // handleMessage is called directly on the updater thread; arg1 is 1 for a full dataset
            // and 0 for a diff.
            Message msg = new Message();
            msg.obj = response.data;
            msg.arg1 = updateAll ? 1 : 0;// 全部还是差异
            msg.what = MSG_UPDATE;
            messageHandler.handleMessage(msg);
            // The full-download flag is cleared only after an accepted full download; a rejected
            // one keeps it set.
            if (updateAll) {
                needFullUpdate = false;
            }
            failCount = 0;
        } else {
            // Rejected responses count as failures here; exceptions from the request propagate to
            // run, which counts them there.
            failCount++;
            if (updateAll) {
                needFullUpdate = true;
            }
        }
    }
    
    public void setTrafficChangeCallback(NotifyMapTrafficChange mapTrafficChange) {
        trafficChangeCallbacks.add(mapTrafficChange);
    }
    
    public void removeTrafficChangeCallback(NotifyMapTrafficChange mapTrafficChange) {
        trafficChangeCallbacks.remove(mapTrafficChange);
    }
    
    private int readIntLE(byte[] data, int index) {
        return (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8)
                | ((data[index + 2] & 0xFF) << 16) | (data[index + 3] << 24);
    }
    
    private void handleResponseVersion(byte[] data) {
        // Bytes 2 to 5, little-endian; for example, 0x10,0x27,0x00,0x00 give version 10000, which
        // is sent as prev=10000 next time.
        trafficDataVersion = readIntLE(data, 2);
        lastTrafficVersion = Integer.toString(trafficDataVersion);
        if(NavSimulate.IS_ENABLE_SIMULATE()) {
        	MapActivity.getInstance().refreshTrafficTime(trafficDataVersion);
        }
        sRefreshTime = lastTrafficVersion;
        
        // A listener exception is caught so the accepted response is still delivered; listeners
        // after the throwing one are skipped for this version.
        try{
            if (trafficChangeCallbacks != null && trafficChangeCallbacks.size() > 0) {
                for(int i =0; i< trafficChangeCallbacks.size(); i++) {
                    trafficChangeCallbacks.get(i).onMapTrafficChange(lastTrafficVersion);
                }
            }
        }
        catch(Exception e){
        	
        }
    }
    
    /**
     * 生成 请求路况的url
     * @return 城市对应的url类型
     */
    private String buildCityUrl() {
        String url = buildRttHostUrl(jni.getDataVersion());
        url += "&c=";
        return url + StringUtil.toUTF8(city);
    }

    /**
     * 请求完整的路况数据
     * @return 更新路况数据的Url
     */
    private String buildAllUrl() {
        return buildCityUrl() + "&tp=0&s=2&fm=0";
    }

    /**
     * 请求路况数据的差异部分
     * @return 更新差异路况的url接口
     */
    private String buildDiffUrl() {
        return buildCityUrl() + "&tp=1&prev=" + lastTrafficVersion + "&s=2&fm=0";
    }

    /**
     * 是否可以定时更新路况了
     */
    private boolean isUpdateDue(){
        // True once more than 60000 ms have passed since lastUpdateTime; with lastUpdateTime 0 it
        // is always true.
        return UPDATE_DELAY_ONE_MINUTES < System.currentTimeMillis()
                - lastUpdateTime;
    }


    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        long waitTime;
        // Also ends an old thread once a later start has replaced the thread field.
        while (running && thread == Thread.currentThread()) {
            boolean hasTraffic = false;
            String passCity = city;
            try {
                // Any exception in this block, whether from the map lookup or the download, is
                // handled below as one failure.
                if(hasTraffic = MapActivity.getInstance().mapView.controller
                    .isCurCityHasTraffic(city)) {
                    // Fetches when in the foreground and either nothing has been fetched yet or
                    // the minute has passed. A city differing from lastRequestCity forces a full
                    // fetch, even in the background.
                    boolean isUpdate = !SnsActivityManager.instance.appIsInBackground();
                    if(hasUpdated){
                        isUpdate &= isUpdateDue();
                    }
                    if(!city.equals(lastRequestCity))
                    {
                        // 城市切换后需要全量更新
                        needFullUpdate = true;
                        isUpdate = true;
                    }

                    if(isUpdate){
                        fetchTrafficData(); // 获取路况数据
                        hasUpdated = true;
                        // Set whenever fetchTrafficData returns, including when it rejected the
                        // response and raised failCount.
                        lastUpdateTime = System.currentTimeMillis();
                        if (mapStateListener != null)
                            mapStateListener.onUpdate();
                    }
                }
            } catch (Exception e) {
                failCount++; // 出现异常 失败次数加1
                Message msg = new Message();
                msg.what = MSG_EXCEPTION;
                messageHandler.handleMessage(msg);
                hasUpdated = false;//失败就释放标志位则扔可以下一个定时拉取
                StatServiceUtil.trackEvent(StatisticsKey.TRAFFIC_ERROR);
                Log.e(LOG_TAG, "Exception:" + Log.getStackTraceString(e));
            }
            // With no failures, waits out the rest of the current minute (20 s after the last
            // fetch gives 40000 ms; past a minute gives 60000), or three minutes when
            // sInThreeMinute is false. Otherwise it waits 5, 10 or 15 s for 1 to 3 failures, 20 s
            // up to 10, and three minutes beyond.
            switch (failCount) {
                case 0:
                    if(sInThreeMinute) {
                        // 成功后每一分钟更新一次
                        long temp = System.currentTimeMillis() - lastUpdateTime;
                        waitTime = UPDATE_DELAY_ONE_MINUTES > temp ? UPDATE_DELAY_ONE_MINUTES - temp
                                : UPDATE_DELAY_ONE_MINUTES;
                    }
                    else{
                      waitTime = UPDATE_DELAY_THREE_MINUTES;
                    }
                    break;
                case 1:
                    waitTime = 5 * 1000;
                    break;
                case 2:
                    waitTime = 10 * 1000;
                    break;
                case 3:
                    waitTime = 15 * 1000;
                    break;
                default:
                    if (10 < failCount) {
                        // 异常超过10次后 每3分钟更新一次
                        waitTime = UPDATE_DELAY_THREE_MINUTES;
                    } else {
                        waitTime = 20 * 1000;
                    }
            }

            boolean needWait = true;
            if(!hasTraffic){
                waitTime = Long.MAX_VALUE;
            }
            // A city that differs from the last requested one skips the wait, unless it has no
            // traffic data, in which case the wait is unbounded.
            if(!city.equals(lastRequestCity)) 
		{
                    needFullUpdate = true;
		}
            if(city.equals(lastRequestCity) || !hasTraffic) {
                needWait = true;
            }
            else{
                needWait = false;
            }
            try{
                // Picks up the map's current city for the next pass; an empty result or an
                // exception keeps the old one.
                String curCity = MapActivity.getInstance().mapView.controller.getCurCity();
                if(!TextUtils.isEmpty(curCity)) {
                    this.city = curCity;
                }
            }
            catch(Exception e){
            	
            }

            // A city change during this pass also skips the wait.
            if(!TextUtils.equals(city, passCity)) {
                needWait = false;
            }
            if(needWait) {
                synchronized (this) {
                    try {
                        // Releases the monitor while waiting so updateForce and stop can notify;
                        // an interrupt is only logged, and the loop condition is checked again.
                        wait(waitTime);
                    } catch (InterruptedException e) {
                        Log.d(LOG_TAG, "InterruptedException=" + Log.getStackTraceString(e));
                    }
                }
            }
        }
        LogUtil.i("路况更新线程结束");
        Message msg = new Message();
        msg.what = MSG_CLOSE;
        messageHandler.handleMessage(msg);
    }

 
    private MapStateNavigation.MapStateNavigationListener mapStateListener = null;
  
    /**
     * 设置地图状态的回调函数
     * @param listener
     */
    public void setMapStateNavigationListener(
            MapStateNavigation.MapStateNavigationListener listener) {
        this.mapStateListener = listener;
    }

    public interface NotifyMapTrafficChange {
        public void onMapTrafficChange(String tmesto);
    }

}
