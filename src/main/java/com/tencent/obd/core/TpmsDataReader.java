/*
 * Polls tire-pressure data. startPolling runs a TimerHelper whose AdapterDataProvider requests a
 * TPMS read from OBDIntentService on each tick. readData processes one reading from the manager's
 * device: it broadcasts bind-state changes, notifies an optional receiver, and then either stores
 * the data or marks TPMS as not installed. The reading flag is guarded by lock, while enabled
 * holds the last TPMS state seen.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.core.timer.TimerHelper;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderHelper;

/**
 * 轮胎压力数读取
 * 
 */
class TpmsDataReader {

	private OBDDevice device;
	private TimerHelper timer;
	private boolean reading;
	private Object lock = new Object();

	/**
	 * Default is 5000 ms. setPollingInterval only affects timers created by a later startPolling.
	 */
	private long intervalMs = 5 * 1000;
	private boolean enabled = false;

	private OBDProviderHelper obdProviderHelper;

	private OBDCarProviderHelper obdCarProviderHelper;

	public TpmsDataReader(OBDDevice device) {
		this.device = device;
		this.obdProviderHelper = new OBDProviderHelper();
		this.obdCarProviderHelper = new OBDCarProviderHelper();
	}

	boolean isEnabled() {
		return enabled;
	}

	/**
	 * 是否正在读取轮胎压力数据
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
	 * 开始读取轮胎压力数据
	 * 
	 */
	void startPolling(Context context) {
		// Polling needs a connected device with hardware version 2.0 or higher. Otherwise nothing
		// starts and the reading flag keeps its value.
		if (!device.isConnected() || device.getHWVersion() < 2.0f) {
			return;
		}
		// Any previous timer is stopped first, so a repeated call replaces the old timer instead
		// of adding a second one.
		if (timer != null) {
			timer.stopTimer();
		}
		
		timer = new TimerHelper(intervalMs, 50L, new AdapterDataProvider(this, context));

		timer.startTimer();
		synchronized (lock) {
			reading = true;
		}
	}

	void readTpmsData(Context context, ResultReceiver receiver) {
		context.startService(new Intent(context, OBDIntentService.class).setAction(
				"com.tencent.ixladex.extra.ACTION_READ_TPMS_DATA").putExtra("com.tencent.ixladex.extra.RECEIVER", receiver));
	}

	/**
	 * 停止读取轮胎压力数据
	 */
	void stopReading() {
		// When the device is disconnected, the timer is left alone and the reading flag keeps its
		// value.
		if (!device.isConnected()) { // 未连接，直接返回。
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
	 * 处理和存储获取到的轮胎压力数据
	 */
	void readData(Context context, ResultReceiver receiver) throws OBDConnectException {
		IxlaDexLog.d("TPMS", "proccessTPMS");
		// This reads from the manager's current device, not the one given to the constructor.
		OBDDevice device = OBDManager.getInstance().getDevice();
		if (device == null || !device.isConnected()) { // 未连接，直接返回。
			if (receiver != null) {
				// Code 2 is sent for a missing or disconnected device and for a null reading. Code
				// 1 is sent after a reading is processed.
				receiver.send(2, Bundle.EMPTY);
			}
			return;
		}
		TpmsData tpms = device.getTPMS();
		if (tpms == null) {
			IxlaDexLog.d("TPMS", "::proccessTPMS::tpms = null");
			if (receiver != null) {
				receiver.send(2, Bundle.EMPTY);
			}
		} else {
			//解绑后状态即会从true变为false,因此使用比较相等的方式
			// 由于广播比较延时，因此用enabled和当前tpms能否工作进行比较判断，不一致，则发送解绑绑定广播
			if (enabled != tpms.isEnable()) {
				TPMSBindStateBroadcast.getInstance().broadcastTPMSState(context,
						tpms.isEnable() ? 101 : 100); // 发送传感器绑定状态广播
			}
			enabled = tpms.isEnable();
			if (receiver != null) {
				receiver.send(1, Bundle.EMPTY);
			}
			// Disabled TPMS ends polling: stopReading stops the timer, so no more reads are
			// requested until startPolling is called again.
			if (!enabled) { // 胎压不可用时标记未安装TPMS并停止读取
				obdCarProviderHelper.updateOBDDefaultInfoIsTPMSInstall(context, false);
				stopReading();
			} else {
				obdProviderHelper.updateTpmsData(context, tpms);
			}
		}
	}
}
