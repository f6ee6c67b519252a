/*
 * Keeps one OBDManager per process. Its state queries give fixed fallbacks when no device is set.
 * Device work goes two ways: one-off requests become intents to OBDIntentService, each carrying an
 * optional ResultReceiver for the answer, while repeating work runs on TimerHelper timers and on
 * reader objects that initDeivce builds for the current device. Until initDeivce runs, the reader
 * fields are null and their start, stop and query methods do nothing or report false.
 * closeConnection() stops every poller and sets connectionClosed; buildSocketConnection and
 * buildProtocolConnection clear that flag again.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.obdjni.ObdEngineJni;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.SensorData;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.core.timer.TimerHelper;

import java.util.List;

/**
 * Process-wide holder of the current OBD device and its pollers. Device work goes to
 * OBDIntentService as ACTION_* requests; the pollers' timers queue those requests.
 */
public class OBDManager {
	/**
	 * Timer periods in milliseconds: history 10 s, trouble codes 5 min, reconnect 10 s. HIGH and
	 * LOW (2 s and 15 s) are shared by the VOC and TPMS readers, and FUSION (200 ms) and REALTIME
	 * (5 s) both drive the fusion timer.
	 */
	private static final long HISTORY_DATA_POLLING_INTERVAL = 10 * 1000L;
	private static final long TROUBLE_CODE_POLLING_INTERVAL = 5 * 60 * 1000L;
	private static final long RECONNECT_POLLING_INTERVAL = 10 * 1000L;
	private static final long HIGH_POLLING_INTERVAL = 2 * 1000L;
	private static final long LOW_POLLING_INTERVAL = 15 * 1000L;
	private static final long FUSION_POLLING_INTERVAL = 200L;
	private static final long REALTIME_POLLING_INTERVAL = 5 * 1000L;

	/**
	 * Volatile so that the double-checked locking in getInstance never hands another thread a
	 * half-built manager.
	 */
	private static volatile OBDManager sInstance;

	/**
	 * Only initDeivce assigns this and the five reader fields below it, all in one synchronized
	 * call, so the readers always belong to the current device.
	 */
	private OBDDevice device;
	private InstantDataReader instantDataReader;
	private HistoryDataSyncManager historyDataSyncManager;
	private VocDataReader vocDataReader;
	private TpmsDataReader tpmsDataReader;
	private FusionManager fusionManager;
	/**
	 * These three managers are built with the singleton and do not depend on a device, so they
	 * survive initDeivce.
	 */
	private final AutoConnectManager autoConnectManager = new AutoConnectManager();
	private final TroubleCodeManager troubleCodeManager = new TroubleCodeManager();
	private final StateCheckPollingManager stateCheckPollingManager = new StateCheckPollingManager();

	private TimerHelper historyTimer;
	/**
	 * Set and cleared only by the synchronized history start and stop methods.
	 */
	private boolean historyPolling;
	private TimerHelper troubleCodeTimer;
	TimerHelper reconnectTimer;
	/**
	 * Package-visible; startReconnectPolling resets it to 3 on each start.
	 */
	int reconnectCount;
	/**
	 * Set by closeConnection(); cleared by clearConnectionClosed, which both build methods call
	 * first.
	 */
	private boolean connectionClosed;
	private boolean instantViewShowing;
	/**
	 * Running sample index for trainWithInstantData; nothing in this class resets it.
	 */
	private int trainIndex;

	private OBDManager() {
	}

	public static OBDManager getInstance() {
		// The first check skips the lock once the instance exists; the second, under the lock,
		// stops two threads from each creating one.
		if (sInstance == null) {
			synchronized (OBDManager.class) {
				if (sInstance == null) {
					sInstance = new OBDManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Makes the device current and builds its pollers. Spelled as its callers spell it.
	 */
	public synchronized void initDeivce(OBDDevice device) {
		// Earlier readers are replaced here without being stopped, so stopping them first is up to
		// the caller, for example through closeConnection().
		this.device = device;
		instantDataReader = new InstantDataReader(device);
		historyDataSyncManager = new HistoryDataSyncManager(device);
		vocDataReader = new VocDataReader(device);
		tpmsDataReader = new TpmsDataReader(device);
		fusionManager = new FusionManager(device);
	}

	public OBDDevice getDevice() {
		return device;
	}

	public boolean isDeviceConnected() {
		// Each state query reports false when no device is set.
		return device != null && device.isConnected();
	}

	public boolean isProtocolConnected() {
		return device != null && device.isProtocolConnected();
	}

	public boolean isEngineON() {
		return device != null && device.isEngineON();
	}

	public boolean isCarRunning() {
		return device != null && device.isCarRuning();
	}

	/**
	 * 1 on, 0 off, -1 unknown (no device, or no FM state read yet).
	 */
	public int isFMEnable() {
		return device != null ? device.isFMEnable() : -1;
	}

	public float getFMCurrentValue() {
		// With no device, 90.2 is returned as the FM frequency.
		return device != null ? device.getFMCurrentValue() : 90.2f;
	}

	public float getDeviceHWVersion() {
		// -1 stands for no device.
		return device != null ? device.getHWVersion() : -1f;
	}

	public String getDeviceSN() {
		return device != null ? device.getSN() : null;
	}

	public String getDeviceName() {
		return device != null ? device.getDeviceName() : null;
	}

	public boolean isTPMSEnable() {
		// False until initDeivce has built the TPMS reader.
		return tpmsDataReader != null && tpmsDataReader.isEnabled();
	}

	public AutoConnectManager getAutoConnectManager() {
		return autoConnectManager;
	}

	public TroubleCodeManager getTroubleCodeManager() {
		return troubleCodeManager;
	}

	public StateCheckPollingManager getStateCheckPollingManager() {
		return stateCheckPollingManager;
	}

	InstantDataReader getInstantDataPoller() {
		// These package-visible poller getters return null before initDeivce.
		return instantDataReader;
	}

	HistoryDataSyncManager getHistoryDataPoller() {
		return historyDataSyncManager;
	}

	VocDataReader getVocDataPoller() {
		return vocDataReader;
	}

	TpmsDataReader getTPMSPoller() {
		return tpmsDataReader;
	}

	public FusionManager getFusionManager() {
		return fusionManager;
	}

	public List<Trouble> getLastTroubleCodes() {
		// Returns the trouble code manager's cached list; no device read happens here.
		return troubleCodeManager.getCacheTroubleList();
	}

	public void setIsInstantViewShowing(boolean showing) {
		instantViewShowing = showing;
	}

	public boolean isInstantViewShowing() {
		return instantViewShowing;
	}

	public void setIAutoConnectResultListener(IAutoConnectResultListener listener) {
		autoConnectManager.setResultListener(listener);
	}

	/**
	 * The last auto-connect result, or null while none has come.
	 */
	public Pair<Integer, Bundle> getCurrentAutoConnectResult() {
		return autoConnectManager.getResult();
	}

	public void startAutoConnect(Context context) {
		// Auto-connect goes through the manager's startAutoConnect2, and background connect
		// through startBackgroundConnect.
		autoConnectManager.startAutoConnect2(context);
	}

	public void startAutoBackConnect(Context context) {
		autoConnectManager.startBackgroundConnect(context);
	}

	public boolean isConnectionClosed() {
		return connectionClosed;
	}

	public void clearConnectionClosed() {
		connectionClosed = false;
	}

	private void startService(Context context, String action, ResultReceiver receiver) {
		// Builds the service intent from the action and the receiver extra; readHistoryData passes
		// a null receiver because it needs no answer.
		context.startService(new Intent(context, OBDIntentService.class).setAction(action)
				.putExtra(OBDIntentService.EXTRA_RESULT_RECEIVER, receiver));
	}

	public void buildSocketConnection(Context context, ResultReceiver receiver) {
		// Clearing the closed flag first lets a connection the user asks for again be rebuilt
		// after an earlier closeConnection().
		clearConnectionClosed();
		startService(context, OBDIntentService.ACTION_BUILD_SOCKET_CONNECTION, receiver);
	}

	/**
	 * The full connect: socket, stored key, firmware, init and the pollers.
	 */
	public void buildProtocolConnection(Context context, ResultReceiver receiver) {
		clearConnectionClosed();
		startService(context, OBDIntentService.ACTION_BUILD_PROTOCOL_CONNECTION, receiver);
	}

	public void checkSecretKey(Context context, String secretKey, ResultReceiver receiver, Bundle carInfo) {
		// Unlike the build methods, this leaves the closed flag as it is and adds the key and car
		// info bundle as extras.
		context.startService(new Intent(context, OBDIntentService.class)
				.setAction(OBDIntentService.ACTION_CHECKE_SECRET_KEY)
				.putExtra(OBDIntentService.EXTRA_SECRET_KEY, secretKey)
				.putExtra(OBDIntentService.EXTRA_CAR_INFO, carInfo)
				.putExtra(OBDIntentService.EXTRA_RESULT_RECEIVER, receiver));
	}

	public void setOBDParam(Context context, ResultReceiver receiver) {
		startService(context, OBDIntentService.ACTION_SET_OBD, receiver);
	}

	/**
	 * Asks the service to switch the device off and close it, see closeConnection().
	 */
	public void closeConnection(Context context, ResultReceiver receiver) {
		startService(context, OBDIntentService.ACTION_CLOSE_CONNECTION, receiver);
	}

	/**
	 * Closes the link on the calling thread and stops every poller. A closed connection is not
	 * rebuilt by reconnect polling until clearConnectionClosed.
	 */
	public void closeConnection() {
		// The flag is set before the timers stop, so from here on reconnect polling does not
		// rebuild the link until the flag is cleared.
		connectionClosed = true;
		stopReconnectPolling();
		autoConnectManager.stopAutoConnectPolling();
		stopInstantDataReadPolling();
		stopHistoryDataReadPolling();
		stopTroubleCodeReadPolling();
		stopCheckStatePolling();
		stopVocDataReadPolling();
		stopTPMSDataReadPolling();
		stopFusionDataPolling();
		if (device != null) {
			// Read before closing: the disconnect broadcast goes out only if a socket was open
			// beforehand. It uses the application context because this overload takes none.
			boolean wasConnected = device.isSocketConnected();
			device.closeConnection();
			if (wasConnected) {
				ConnectionStateBroadcast.getInstance().sendConnectionState(MapApplication.getContext(), ConnectionStateBroadcast.CONNECTION_STATE_DISCONNECT);
			}
		}
	}

	public void startInstantDataReadPolling(Context context) {
		if (instantDataReader != null) {
			instantDataReader.startPolling(context);
		}
	}

	public void stopInstantDataReadPolling() {
		if (instantDataReader != null) {
			instantDataReader.stopReading();
		}
	}

	public boolean isInstantDataPolling() {
		return instantDataReader != null && instantDataReader.isReading();
	}

	void readHistoryData(Context context) {
		startService(context, OBDIntentService.ACTION_READ_HISTORY_DATA, null);
	}

	public synchronized void startHistoryDataReadPolling(Context context) {
		// Starting does nothing without a connected device. Any old timer is stopped first, so a
		// restart never leaves two timers queuing reads.
		if (!isDeviceConnected()) {
			return;
		}
		if (historyTimer != null) {
			historyTimer.stopTimer();
		}
		historyTimer = new TimerHelper(HISTORY_DATA_POLLING_INTERVAL, 50, new ConnectionCheckTask(this, context));
		historyTimer.startTimer();
		historyPolling = true;
	}

	public synchronized void stopHistoryDataReadPolling() {
		// The timer is stopped but kept, so a repeated stop just stops it again; the sync
		// manager's executor is stopped too.
		if (historyTimer != null) {
			historyTimer.stopTimer();
		}
		historyPolling = false;
		if (historyDataSyncManager != null) {
			historyDataSyncManager.stopExecutor();
		}
	}

	public boolean isHistoryDataPolling() {
		return historyPolling;
	}

	public synchronized void startTroubleCodeReadPolling(Context context) {
		// Same pattern as history polling, but the task reads trouble codes every 5 minutes.
		if (!isDeviceConnected()) {
			return;
		}
		if (troubleCodeTimer != null) {
			troubleCodeTimer.stopTimer();
		}
		troubleCodeTimer = new TimerHelper(TROUBLE_CODE_POLLING_INTERVAL, 50, new TroubleCodeReadTask(this, context));
		troubleCodeTimer.startTimer();
	}

	public synchronized void stopTroubleCodeReadPolling() {
		if (troubleCodeTimer != null) {
			troubleCodeTimer.stopTimer();
		}
		// Also cancels the trouble code tasks that the manager has under way.
		troubleCodeManager.cancelTasks();
	}

	/**
	 * A manual scan: reads the trouble codes now and asks the server about them.
	 */
	public void startCarSafeScan(Context context, ResultReceiver receiver) {
		// EXTRA_IS_MANUAL set to true marks this as a user scan, as opposed to a run of the
		// 5-minute timer.
		context.startService(new Intent(context, OBDIntentService.class)
				.setAction(OBDIntentService.ACTION_READ_TROUBLE_CODE)
				.putExtra(OBDIntentService.EXTRA_IS_MANUAL, true)
				.putExtra(OBDIntentService.EXTRA_RESULT_RECEIVER, receiver));
	}

	public void startCheckStatePolling(Context context) {
		// Only starts with a connected device, while stopping works in any state.
		if (isDeviceConnected()) {
			stateCheckPollingManager.startPolling(context);
		}
	}

	public void stopCheckStatePolling() {
		stateCheckPollingManager.stopPolling();
	}

	public boolean isCheckStatePolling() {
		return stateCheckPollingManager.isPolling();
	}

	public synchronized void startReconnectPolling(Context context) {
		// Unlike the other timers, this starts without a connected device, since its job is to
		// restore one; each start resets the attempt count to 3.
		if (reconnectTimer != null) {
			reconnectTimer.stopTimer();
		}
		reconnectCount = 3;
		reconnectTimer = new TimerHelper(RECONNECT_POLLING_INTERVAL, new ReconnectTask(this, context));
		reconnectTimer.startTimer();
	}

	public synchronized void stopReconnectPolling() {
		if (reconnectTimer != null) {
			reconnectTimer.stopTimer();
		}
	}

	public void startVocDataReadPollingHigh(Context context) {
		// The fast 2 s pace for VOC reads; the Low variant uses 15 s.
		startVocDataReadPolling(context, HIGH_POLLING_INTERVAL);
	}

	public void startVocDataReadPollingLow(Context context) {
		startVocDataReadPolling(context, LOW_POLLING_INTERVAL);
	}

	public void restartVocDataReadPolling(Context context) {
		// Restarting always falls back to the slow 15 s pace.
		stopVocDataReadPolling();
		startVocDataReadPollingLow(context);
	}

	private void startVocDataReadPolling(Context context, long interval) {
		if (vocDataReader != null) {
			// The interval is set before the reader starts; before initDeivce the reader is null
			// and nothing happens.
			vocDataReader.setPollingInterval(interval);
			vocDataReader.startPolling(context);
		}
	}

	public void stopVocDataReadPolling() {
		if (vocDataReader != null) {
			vocDataReader.stopReading();
		}
	}

	public void startTPMSDataReadPollingHigh(Context context) {
		// TPMS polling mirrors VOC: 2 s high, 15 s low, and restart falls back to low.
		startTPMSDataReadPolling(context, HIGH_POLLING_INTERVAL);
	}

	public void startTPMSDataReadPollingLow(Context context) {
		startTPMSDataReadPolling(context, LOW_POLLING_INTERVAL);
	}

	public void restartTPMSDataReadPolling(Context context) {
		stopTPMSDataReadPolling();
		startTPMSDataReadPollingLow(context);
	}

	private void startTPMSDataReadPolling(Context context, long interval) {
		if (tpmsDataReader != null) {
			tpmsDataReader.setPollingInterval(interval);
			tpmsDataReader.startPolling(context);
		}
	}

	public void stopTPMSDataReadPolling() {
		if (tpmsDataReader != null) {
			tpmsDataReader.stopReading();
		}
	}

	public void readTPMS(Context context, ResultReceiver receiver) {
		startService(context, OBDIntentService.ACTION_READ_TPMS_DATA, receiver);
	}

	public void startFusion(Context context, ResultReceiver receiver) {
		startService(context, OBDIntentService.ACTION_START_FUSION, receiver);
	}

	public void stopFusion(Context context, ResultReceiver receiver) {
		startService(context, OBDIntentService.ACTION_STOP_FUSION, receiver);
	}

	public void startFusionDataPollingHigh(Context context) {
		if (fusionManager != null) {
			// 200 ms is the fastest pace in this class, five reads a second.
			fusionManager.setFusionInterval(FUSION_POLLING_INTERVAL);
			fusionManager.startFusionTimer(context);
		}
	}

	/**
	 * The fusion data at the slow pace, fetched in the larger batches (see FusionManager).
	 */
	public void startRealtimePolling(Context context) {
		if (fusionManager != null) {
			fusionManager.setFusionInterval(REALTIME_POLLING_INTERVAL);
			fusionManager.startFusionTimer(context);
		}
	}

	public void stopFusionDataPolling() {
		if (fusionManager != null) {
			// One timer serves both the 200 ms and the 5 s fusion pace, so this stops either.
			fusionManager.stopFusionTimer();
		}
	}

	public void getDeltaHeight(Context context, ResultReceiver receiver) {
		// The height difference comes back through the receiver, not as a return value.
		startService(context, OBDIntentService.ACTION_GET_HEIGHT, receiver);
	}

	public void getFMState(Context context, ResultReceiver receiver) {
		startService(context, OBDIntentService.ACTION_GET_FM_STATE, receiver);
	}

	public void setFMEnable(Context context, boolean enable, ResultReceiver receiver) {
		// The wanted on/off state travels as a boolean extra; the device state changes only when
		// the service handles it.
		context.startService(new Intent(context, OBDIntentService.class)
				.setAction(OBDIntentService.ACTION_SET_FM_ENABLE)
				.putExtra(OBDIntentService.EXTRA_FM_ENABLE, enable)
				.putExtra(OBDIntentService.EXTRA_RESULT_RECEIVER, receiver));
	}

	public void setFMFrequency(Context context, float frequency, ResultReceiver receiver) {
		// The frequency travels as a float extra, in the same unit getFMCurrentValue reports.
		context.startService(new Intent(context, OBDIntentService.class)
				.setAction(OBDIntentService.ACTION_SET_FM_FREQUENCY)
				.putExtra(OBDIntentService.EXTRA_FM_FREQUENCY, frequency)
				.putExtra(OBDIntentService.EXTRA_RESULT_RECEIVER, receiver));
	}

	/**
	 * Feeds one live sample to the oil cost engine.
	 */
	public void trainWithInstantData(InstantData data) {
		// Post-increment: the first sample goes in with index 0, and the third call passes 2.
		ObdEngineJni.getInstance().trainObdParamWithInstantData(0, trainIndex++,
				data.mInstantOilConsumption, data.mInstantOilCost);
	}

	/**
	 * The oil the engine puts down to one sharp driving event.
	 */
	public double calculateEventWaste(SensorData data) {
		// Passes the event type, oil consumption, sensor mileage and G value from the sample, and
		// returns the engine's value unchanged.
		return ObdEngineJni.getInstance().calculateObdEventWaste(0, data.mType,
				data.mOilConsumption, data.mSensorMileage, data.mGValue);
	}
}
