/*
 * Drives automatic reconnection to the last-used OBD Bluetooth device by sending action intents to
 * OBDIntentService and reacting to the codes returned through ResultReceivers. startAutoConnect2
 * sets up the receivers, start time and retrying flag. prepareAutoConnect2 turns Bluetooth on or
 * starts discovery as needed, and for a paired device it initializes the device and starts
 * polling. Polling repeats the socket step until it returns 1, the flag is cleared or two minutes
 * pass. It then runs the connection step, whose result is stored for getResult and forwarded to
 * the listener. The retrying flag is guarded by this object's monitor, and receiver registration
 * by a separate lock.
 */
package com.tencent.obd.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.connect.BlueToothClientSocketProxy;
import com.tencent.obd.core.connect.BluetoothHelper;
import com.tencent.obd.core.device.LangRenOBD;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.provider.OBDCarProviderHelper;

public class AutoConnectManager {

	/**
	 * 2 × 60 × 1000 = 120000 ms; once this much time has passed since startTime, socketConnect2
	 * stops sending.
	 */
	private static final long MAX_TRY_TIME = 2 * 60 * 1000;
	// 轮询的次数
	private int retryLimit = 10;
	// 轮询的开始时间
	private long startTime;
	/**
	 * Assigned only in startAutoConnect2 when auto connect is enabled; startAutoConnectPolling
	 * sends this receiver, so it relies on that call having run first.
	 */
	ResultReceiver socketConnectReceiver;
	ResultReceiver initReceiver;
	BluetoothHelper bluetoothHelper;
	private OBDCarProviderHelper carProviderHelper;
	private BroadcastReceiver btReceiver;
	private boolean receiverRegistered;
	String btName;
	/**
	 * 是否正在重试
	 */
	boolean retrying = false;
	private Handler handler;
	private Object lock = new Object();
	private static final String TAG_AB = "AutoConnect";

	/**
	 * -100 means no result yet; getResult returns null while this value is held.
	 */
	int resultCode = -100;
	Bundle resultBundle;

	IAutoConnectResultListener resultListener;

	void setResultListener(IAutoConnectResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * WARNING: 方法可能返回null
	 *
	 * @return 连接结果的代码和返回信息
	 */
	Pair<Integer, Bundle> getResult() {
		// -100 是约定为未确定
		return resultCode == -100 ? null : new Pair<>(resultCode, resultBundle);
	}

	AutoConnectManager() {
		btReceiver = new AutoConnectReceiver(this);
		receiverRegistered = false;
		bluetoothHelper = new BluetoothHelper();
		carProviderHelper = new OBDCarProviderHelper();
		retrying = false;
	}

	/**
	 * Returns early if a device is already connected or a run is already retrying. The check and
	 * the set happen in one synchronized block, so two callers cannot both proceed. The Handler is
	 * created lazily on the calling thread, which needs a Looper, and receiver callbacks run
	 * there.
	 */
	void startAutoConnect2(Context context) {
		if (OBDManager.getInstance().isDeviceConnected()) {
			IxlaDexLog.d(TAG_AB, "startAutoConnect::isDeviceConnected return");
			return;
		}
		synchronized (this) {
			if (retrying) {
				IxlaDexLog.d(TAG_AB, "startAutoConnect::mIsRetry return");
				return;
			}
			retrying = true;
		}
		if (handler == null) {
			handler = new Handler();
		}

		// Clears any earlier outcome, so getResult returns null until the new run reports.
		resultCode = -100;

		boolean isAutoConnectEnable = GlobalConfigHelper.getBoolean("IS_AUTO_CONNECT_ENABLE", false);
		IxlaDexLog.d(TAG_AB, "AutoConnectManager::startAutoConnect()::isAutoConnectEnable = " + isAutoConnectEnable);

		if (isAutoConnectEnable) {

			socketConnectReceiver = new SocketConnectResultReceiver(context, handler);
			initReceiver = new InitResultReceiver(context, handler);

			// Reference point for the MAX_TRY_TIME limit checked in socketConnect2.
			startTime = System.currentTimeMillis();

			Intent intent = new Intent(context, OBDIntentService.class)
					.setAction("com.tencent.ixladex.extra.ACTION_PREPARE_AUTO_CONNECT");

			// 启动自动连接OBD服务，读取最近一次的连接设备信息
			context.startService(intent);

		}
	}


	/**
	 * Bypasses the retrying guard and the enable setting; it sends the background action with a
	 * fresh init receiver bound to a new Handler on the calling thread.
	 */
	void startBackgroundConnect(Context context) {
		resultCode = -100;
		initReceiver = new InitResultReceiver(context, new Handler());
		startBackAutoConnection(context, initReceiver);
	}

	void prepareAutoConnect2(Context context) {

		IxlaDexLog.d(TAG_AB, "AutoConnectManager::prepareAutoConnect()::begin");

		// If no default record exists or the Bluetooth name is empty, the attempt ends without
		// reporting any result.
		OBDBasicInfo obdBasicInfo = carProviderHelper.getOBDDefaultInfo(context);
		if (obdBasicInfo != null) {

			// 如果没有OBD设备的蓝牙名称，自动连接失败
			if (TextUtils.isEmpty(obdBasicInfo.mBTName)) {
				return;
			}

			btName = obdBasicInfo.mBTName;
			// When Bluetooth is off, the receiver is registered before enabling so that the state
			// change can be observed, and this call ends without connecting.
			if (!bluetoothHelper.isEnabled()) {
				registerBluetoothReceiver(context);
				bluetoothHelper.enable();
				IxlaDexLog.d(TAG_AB, "AutoConnectManager::prepareAutoConnect()::!mBlueToothHelper.isEnabled()");
				return;
			}
			if (!bluetoothHelper.isPaired(obdBasicInfo.mBTName)) {
				// 如果OBD设备未配对，则加入到未配对异常流程中，继续第一步。
				registerBluetoothReceiver(context);
				// Discovered devices arrive at AutoConnectReceiver through the ACTION_FOUND
				// filter.
				bluetoothHelper.startDiscovery();
				IxlaDexLog.d(TAG_AB, "AutoConnectManager::prepareAutoConnect()::!mBlueToothHelper.isPaired()");
			} else {
				OBDDevice device = new LangRenOBD(new BlueToothClientSocketProxy(
						bluetoothHelper.getBluetoothDevice(obdBasicInfo.mBTName)));
				device.setDeviceName(obdBasicInfo.mBTName);
				// 配对设备以后，只初始化设备
				OBDManager.getInstance().initDeivce(device);
				// Bluetooth broadcasts are no longer needed once the device is initialized, so the
				// receiver is removed before polling begins.
				unregisterBluetoothReceiver();

				// 初始化完毕后连接
				startAutoConnectPolling(context);

				IxlaDexLog.d(TAG_AB, "AutoConnectManager::prepareAutoConnect()::done");
			}
		}
	}

	/**
	 * 自动连接轮询
	 */
	void startAutoConnectPolling(Context context) {
		IxlaDexLog.d(TAG_AB, "AutoConnectManager::startAutoConnectPolling2()::begin");
		socketConnect2(context, socketConnectReceiver);
	}

	/**
	 * 状态复原
	 */
	public void stopAutoConnectPolling() {
		// Clearing the flag makes the next non-1 socket result stop resending, and it lets
		// startAutoConnect2 start a new run.
		synchronized (this) {
			retrying = false;
		}
	}

	void startAutoConnection(Context context, ResultReceiver initReceiver) {
		OBDManager.getInstance().clearConnectionClosed();
		Intent intent = new Intent(context, OBDIntentService.class)
				.setAction("com.tencent.ixladex.extra.ACTION_AUTO_CONNECTION")
				.putExtra("com.tencent.ixladex.extra.RECEIVER", initReceiver);
		context.startService(intent);
	}

	void startBackAutoConnection(Context context, ResultReceiver initReceiver) {
		OBDManager.getInstance().clearConnectionClosed();
		Intent intent = new Intent(context, OBDIntentService.class)
				.setAction("com.tencent.ixladex.extra.ACTION_BACK_AUTO_CONNECTION")
				.putExtra("com.tencent.ixladex.extra.RECEIVER", initReceiver);
		context.startService(intent);
	}

	/**
	 * Sends nothing once more than MAX_TRY_TIME has passed since startTime, which is the only time
	 * bound on the retry loop.
	 */
	void socketConnect2(Context context, ResultReceiver socketConnectReceiver) {
		IxlaDexLog.d(TAG_AB, "AutoConnectManager::socketConnect()::begin");
		if (System.currentTimeMillis() - startTime > MAX_TRY_TIME) {
			IxlaDexLog.d(TAG_AB, "AutoConnectManager::socketConnect()::>MAX_TRY_TIME");
			return;
		}
		OBDManager.getInstance().clearConnectionClosed();
		Intent intent = new Intent(context, OBDIntentService.class)
				.setAction("com.tencent.ixladex.extra.ACTION_AUTO_CONNECTION_STEP1")
				.putExtra("com.tencent.ixladex.extra.RECEIVER", socketConnectReceiver);
		context.startService(intent);
	}

	private class SocketConnectResultReceiver extends ResultReceiver {

		private Context context;
		private Handler handler;

		public SocketConnectResultReceiver(Context context, Handler handler) {
			super(handler);
			this.context = context;
			this.handler = handler;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			IxlaDexLog.d(TAG_AB, "AutoConnectManager::SocketConnectResultReceiver()::resultCode = " + resultCode);

			// On code 1 the connection step follows with initReceiver. Any other code resends the
			// socket step while the flag is still set.
			if (1 == resultCode) {
				startAutoConnection(context, initReceiver);
			} else {
				synchronized (AutoConnectManager.this) {
					if (!retrying) {
						return;
					}
				}
				socketConnect2(context, socketConnectReceiver);
			}
		}
	}

	private class InitResultReceiver extends ResultReceiver {

		public InitResultReceiver(Context context, Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			IxlaDexLog.d(TAG_AB, "AutoConnectManager::InitResultReceiver()::resultCode = " + resultCode);

			// 以下为自定连接的情况
			AutoConnectManager.this.resultCode = resultCode;
			AutoConnectManager.this.resultBundle = resultData;

			// The result fields are set before the listener runs, so a listener that calls
			// getResult sees this result.
			if (resultListener != null) {
				resultListener.onReceiveResult(resultCode, resultData);
			}

			if (3 == resultCode) {
				// 连接成功，不需要再尝试了

				if (resultData != null) {
					resultData.getInt("com.tencent.ixladex.EXTRA_RESULT");
				}

			} else if (1 == resultCode) {
				// Codes 1 and 2 reach the listener but are then cleared, so getResult returns null
				// afterwards; code 3 and any other code stay readable.
				AutoConnectManager.this.resultCode = -100;
			} else if (2 == resultCode) {
				AutoConnectManager.this.resultCode = -100;
				if (resultData != null) {
					resultData.getInt("com.tencent.ixladex.EXTRA_ERROR");
				}
			}
		}
	}

	/**
	 * Unregisters through the application context, and only when registered, so repeated calls do
	 * nothing.
	 */
	void unregisterBluetoothReceiver() {
		synchronized (lock) {
			if (receiverRegistered) {
				MapApplication.getContext().unregisterReceiver(btReceiver);
				receiverRegistered = false;
			}
		}
	}

	/**
	 * The flag is set inside the lock before registering, so concurrent callers register at most
	 * once.
	 */
	private void registerBluetoothReceiver(Context context) {
		synchronized (lock) {
			if (receiverRegistered) {
				return;
			}
			receiverRegistered = true;
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.registerReceiver(btReceiver, filter);
	}
}
