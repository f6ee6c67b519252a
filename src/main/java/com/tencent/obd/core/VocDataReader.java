/*
 * Polls VOC air-quality data. startPolling runs a TimerHelper whose ExitTask asks OBDIntentService
 * to read VOC data on each tick. readData takes one reading from the manager's current device and
 * records a once-per-day statistics event for grades 102 and 103. It then stores the reading
 * through OBDProviderHelper. The reading flag is guarded by lock.
 */
package com.tencent.obd.core;

import android.content.Context;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.VOC;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.core.timer.TimerHelper;
import com.tencent.obd.provider.OBDProviderHelper;

class VocDataReader {
	private OBDDevice device;
	private TimerHelper timer;
	private boolean reading;
	private Object lock = new Object();

	/**
	 * Default poll period is 2000 ms; a new interval applies only from the next startPolling.
	 */
	private long intervalMs = 2 * 1000;

	private OBDProviderHelper obdProviderHelper;

	public VocDataReader(OBDDevice device) {
		this.device = device;
		this.obdProviderHelper = new OBDProviderHelper();
	}

	/**
	 * 是否正在读取VOC数据
	 */
	boolean isReading() {
		synchronized (lock) {
			return reading;
		}
	}

	/**
	 * 设定数据读取间隔时间
	 */
	void setPollingInterval(long intervalMs) {
		this.intervalMs = intervalMs;
	}

	/**
	 * 开始读取VOC数据
	 * 
	 */
	void startPolling(Context context) {
		// Requires a connected device with hardware version 2.0 or higher; otherwise it returns
		// without touching the timer.
		if (!device.isConnected() || device.getHWVersion() < 2.0f) {
			return;
		}
		// A running timer is stopped before the new one replaces it, and the new timer picks up
		// the current interval.
		if (timer != null) {
			timer.stopTimer();
		}
		timer = new TimerHelper(intervalMs, 50L, new ExitTask(this, context));
		timer.startTimer();
		synchronized (lock) {
			reading = true;
		}
	}

	/**
	 * 停止读取VOC数据
	 */
	void stopReading() {
		// A disconnected device leaves both the timer and the flag unchanged.
		if (!device.isConnected()) {
			return;
		}
		if (timer != null) {
			timer.stopTimer();
		}
		synchronized (lock) {
			reading = false;
		}
	}

	/**
	 * 处理和存储获取到的VOC数据
	 */
	void readData(Context context) throws OBDConnectException {
		IxlaDexLog.d("VOC", "proccessVoc");
		OBDDevice device = OBDManager.getInstance().getDevice();
		// There is no receiver here: a missing device or a null reading just ends the call, and
		// nothing is stored.
		if (device == null || !device.isConnected()) {
			return;
		}
		VOC voc = device.getVOC();
		if (voc == null) {
			IxlaDexLog.d("VOC", "::proccessVoc::voc = null");
		} else {
			int grade = voc.getGrade();
			// Each of these two grades has its own statistics key. Readings with any other grade
			// are stored without an event.
			if (102 == grade) {
				StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_AQI_RESULT_POLLUTE);
			}
			
			if (103 == grade) {
				StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_AQI_RESULT_SERIOUS_POLLUTE);
			}
			obdProviderHelper.updateVocData(context, voc);
		}
	}
}
