/*
 * Drives periodic collection of fusion data from a connected OBD device and passes it on for
 * blind-zone matching. startFusion and stopFusion only send start and stop actions to
 * OBDIntentService. startFusionTimer builds a TimerHelper around a FusionFetchTask bound to this
 * manager and the context. processFusionData performs one fetch: it reads a batch of raw records,
 * reports the average height change to the listener, matches each record through ParkTraceManager
 * and stores the matches through OBDProviderHelper. fusionRunning is shared state guarded by lock.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.SystemClock;

import com.tencent.ixladex.park.manager.ParkTraceManager;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.MatchedFusionData;
import com.tencent.obd.core.data.RawFusionData;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.core.timer.TimerHelper;
import com.tencent.obd.provider.OBDProviderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据采集接口，从OBD底层获取数据
 */
public class FusionManager {
	
	/**
	 * Set to true on timer start and false on stop, always inside synchronized (lock).
	 */
	private boolean fusionRunning;
	
	private OBDDevice device;
	
	private OBDProviderHelper providerHelper;
	
	/**
	 * Used as the timer period and as the batch size switch: exactly 200 requests 10 records per
	 * fetch, and any other value requests 50.
	 */
	private long fusionIntervalMs = 200;
	
	private Object lock = new Object();
	
	/**
	 * Stays -1 until a batch is matched, then holds the mId of the last raw record handled, which
	 * the empty-data log prints.
	 */
	private long lastFusionId = -1;
	
	private FusionManager.IHeightChangeListener heightListener;
	
	/**
	 * 数据采集定时器
	 */
	private TimerHelper timer;
	
	/**
	 * 构造方法
	 * @param device OBD底层连接设备对象
	 */
	public FusionManager(OBDDevice device) {
		this.device = device;
		this.providerHelper = new OBDProviderHelper();
	}
	
	/**
	 * 通过OBDIntentService开始数据采集
	 * @param context SDK上下文
	 */
	void startFusion(Context context, ResultReceiver resultReceiver) {
		// The ResultReceiver travels in the intent so the service can report back to the caller.
		Intent start = new Intent(context, OBDIntentService.class)
									.setAction("com.tencent.ixladex.extra.ACTION_START_FUSION")
									.putExtra("com.tencent.ixladex.extra.RECEIVER", resultReceiver);
		context.startService(start);
	}
	
	/**
	 * 通过OBDIntentService停止数据采集
	 * @param context SDK上下文
	 */
	void stopFusion(Context context, ResultReceiver resultReceiver) {
		Intent stop = new Intent(context, OBDIntentService.class)
									.setAction("com.tencent.ixladex.extra.ACTION_STOP_FUSION")
									.putExtra("com.tencent.ixladex.extra.RECEIVER", resultReceiver);
		context.startService(stop);
	}
	
	/**
	 * 设置数据采集间隔
	 * @param duration 间隔时间
	 */
	void setFusionInterval(long duration) {
		// Takes effect at the next startFusionTimer and changes the batch size at the next fetch.
		this.fusionIntervalMs = duration;
	}
	
	/**
	 * 开始定时采集数据
	 * @param context SDK上下文
	 */
	void startFusionTimer(Context context) {
		if (device.isConnected()) {
			// Devices whose hardware version is below 2.0 never get a timer, and fusionRunning
			// stays false.
			if (device.getHWVersion() < 2.0f) {
				return;
			}
			// Stops any earlier timer before replacing it, so a repeated start leaves a single
			// timer running.
			if (timer!=null) {
				timer.stopTimer();
			}
			timer = new TimerHelper(fusionIntervalMs, 50, new FusionFetchTask(this, context));
			timer.startTimer();
			synchronized (lock) {
				fusionRunning = true;
			}
		}
	}
	
	/**
	 * 暂停定时采集数据
	 */
	void stopFusionTimer() {
		// When the device is disconnected this does nothing: the timer keeps its state and
		// fusionRunning is left unchanged.
		if (device.isConnected()) {
			if (timer!=null) {
				timer.stopTimer();
			}
			synchronized (lock) {
				fusionRunning = false;
			}
		}
	}
	
	/**
	 * 处理数据采集响应
	 * @param context SDK上下文
	 * @throws OBDConnectException
	 */
	void processFusionData(Context context) throws OBDConnectException {
		IxlaDexLog.d("FUSION", "proccessFusionData");
		// Reads the device from OBDManager on each call, not the one given to the constructor.
		OBDDevice n_device = OBDManager.getInstance().getDevice();
		if(n_device == null) {
			return;
		}
		if (!n_device.isConnected()) {
			return;
		}
		
		List<RawFusionData> fusionData = n_device.getFusionData(fusionIntervalMs==200?10:50);
		if (fusionData == null) {
			IxlaDexLog.d("FUSION", "::proccessFusionData::fusionData = null");
			ParkTraceLog.getInstance().logOBD("fusion data empty, last id is:"+this.lastFusionId);
			return;
		}
		long st = SystemClock.currentThreadTimeMillis();
		// Timestamps use thread CPU time, so the logged durations measure work done on this
		// thread, not wall-clock time.
		checkHeightChange(fusionData);
		long st1 = SystemClock.currentThreadTimeMillis();
		ParkTraceLog.getInstance().logOBD("proccessFusionData:: checkHeight duration:"+(st1-st));
		List<MatchedFusionData> matched = matchFusionData(fusionData);
		long st2 = SystemClock.currentThreadTimeMillis();
		ParkTraceLog.getInstance().logOBD("proccessFusionData:: getMatchedResult duration:"+(st2-st1));
		providerHelper.updateMatchedFusionData(context, matched);
		long st3 = SystemClock.currentThreadTimeMillis();
		ParkTraceLog.getInstance().logOBD("proccessFusionData:: updateMatchedFusionData duration:"+(st3-st2));
	}
	
	/**
	 * 数据采集匹配GPS盲区
	 * @param raw 数据采集元数据
	 * @return 返回盲区匹配结果
	 */
	private List<MatchedFusionData> matchFusionData(List<RawFusionData> raw) {
		List<MatchedFusionData> matched = new ArrayList<MatchedFusionData>();
		for (RawFusionData data: raw) {
			lastFusionId = data.mId;
			// Records that ParkTraceManager returns as null are dropped, so the matched list can
			// be shorter than the raw batch.
			MatchedFusionData mdata = ParkTraceManager.getInstance().processPoint(data);
			if (mdata!=null) {
				matched.add(mdata);
			}
		}
		return matched;
	}
	
	public void setHeightListener(FusionManager.IHeightChangeListener listener) {
		this.heightListener = listener;
	}
	
	/**
	 * 高度变化检测
	 * @param raw 数据采集元数据
	 */
	private void checkHeightChange(List<RawFusionData> raw) {
		// Averages mZ with integer division and fires only when the magnitude is at least 3. For
		// example, values 2, 3 and 5 sum to 10, and 10 / 3 = 3, which notifies; values 1, 2 and 2
		// give 5 / 3 = 1, which stays silent.
		int c = 0;
		for (RawFusionData data: raw) {
			c+=data.mZ;
		}
		c/=raw.size();
		if (Math.abs(c)>=3 && this.heightListener!=null) {
			this.heightListener.onHeightChanged(c);
		}
	}

    /**
     * The value passed is the truncated average mZ of one batch.
     */
    public static interface IHeightChangeListener {
    	/**
    	 * 绝对海拔变化事件
    	 * @param relativeHeight 相对海拔，小于0代表海拔降低，大于0代表海拔变高
    	 */
    	public void onHeightChanged(int relativeHeight);
    }
}
