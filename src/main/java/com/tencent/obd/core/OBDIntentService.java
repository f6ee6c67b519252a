/*
 * Runs an OBD car-diagnostic device's connection and data requests on one low-priority background
 * thread, driven by intents sent to a started service. onStart turns each intent into a handler
 * message whose code depends on the action and drops any still-queued message with the same code,
 * and onHandleIntent routes an intent's action to one worker method. The connect paths share an
 * order: socket connect, prepareOBD (early firmware update on first-generation hardware), key
 * check, updateFW2, oil price, device init, then the OBDManager pollers start and a connected
 * state is broadcast. Results go back through an optional ResultReceiver as a STATUS_* code with
 * EXTRA_RESULT or EXTRA_ERROR in the bundle. An OBDConnectException escaping a worker stops every
 * poller, closes the device and starts reconnect polling.
 */
package com.tencent.obd.core;

import com.tencent.ixladex.R;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.encrypt.util.EncryptJNI;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.acount.data.CarInfo;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.acount.taf.UpdateOBDInfoCommand;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.presenter.AutoFullScreenHelper;
import com.tencent.obd.provider.OBDCarProviderConfigs;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.util.OBDVersionHelper;
import com.tencent.obd.util.OilHelper;
import com.tencent.obd.util.ReportUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A started, non-bindable service. Its handler is built on the single HandlerThread from onCreate,
 * so requests are handled one at a time on that thread and two workers never drive the device at
 * once.
 */
public class OBDIntentService extends Service {
    /**
     * volatile so that the handler and looper assigned in onCreate are visible to any thread that
     * reads them; onStart posts through handler, the OBDConnectException teardown removes messages
     * from it, and onDestroy quits handlerLooper.
     */
    private volatile ServiceHandler handler;
    private volatile Looper handlerLooper;
    /**
     * Used only by readInstantData, which stores each instant-data sample through it.
     */
    private OBDProviderHelper obdProviderHelper;

    /**
     * Reads and writes stored OBD records (secret key, SN, user id, car info, hardware version);
     * used by the key checks, findOBDInfosBySNMD5 and applyOilPrice.
     */
    private OBDCarProviderHelper obdCarProviderHelper;

    /**
     * Request actions. onStart gives most of them their own message code; the ones without a case
     * there (clear trouble code, prepare auto connect, start and stop fusion, pressure, height)
     * share the fallback code 103.
     */
    public static final String ACTION_READ_INSTANT_DATA = "com.tencent.ixladex.extra.ACTION_READ_INSTANT_DATA";

    public static final String ACTION_READ_HISTORY_DATA = "com.tencent.ixladex.extra.ACTION_READ_HISTORY_DATA";

    public static final String ACTION_READ_TROUBLE_CODE = "com.tencent.ixladex.extra.ACTION_READ_TROUBLE_CODE";

    public static final String ACTION_CLEAR_TROUBLE_CODE = "com.tencent.ixladex.extra.ACTION_CLEAR_TROUBLE_CODE";

    /**
     * Full connect: opens the socket, looks up a stored key for the device, updates firmware if
     * needed, inits the device and starts polling (buildProtocolConnection2).
     */
    public static final String ACTION_BUILD_PROTOCOL_CONNECTION = "com.tencent.ixladex.extra.ACTION_BUILD_PROTOCOL_CONNECTION";

    /**
     * Only opens the Bluetooth socket (buildSocketConnection2); onHandleIntent sends
     * ACTION_AUTO_CONNECTION_STEP1 to the same method.
     */
    public static final String ACTION_BUILD_SOCKET_CONNECTION = "com.tencent.ixladex.extra.ACTION_BUILD_CONNECTION";

    /**
     * Checks the key in EXTRA_SECRET_KEY and, if it passes, stores it with the EXTRA_CAR_INFO
     * bundle as the default OBD record (checkSecretKey2).
     */
    public static final String ACTION_CHECKE_SECRET_KEY = "com.tencent.ixladex.extra.ACTION_CHECKE_SECRET_KEY";

    /**
     * STEP1 opens the socket and STEP2 runs autoConnect on it; both, and
     * ACTION_BACK_AUTO_CONNECTION, share message code 107, so only the latest of them waits in the
     * queue.
     */
    public static final String ACTION_AUTO_CONNECTION_STEP1 = "com.tencent.ixladex.extra.ACTION_AUTO_CONNECTION_STEP1";

    public static final String ACTION_AUTO_CONNECTION_STEP2 = "com.tencent.ixladex.extra.ACTION_AUTO_CONNECTION";

    /**
     * Opens the socket itself and then runs the stored-key check, firmware update and init
     * (backAutoConnect).
     */
    public static final String ACTION_BACK_AUTO_CONNECTION = "com.tencent.ixladex.extra.ACTION_BACK_AUTO_CONNECTION";

    public static final String ACTION_PREPARE_AUTO_CONNECT = "com.tencent.ixladex.extra.ACTION_PREPARE_AUTO_CONNECT";

    public static final String ACTION_SET_OBD = "com.tencent.ixladex.extra.ACTION_SET_OBD";

    public static final String ACTION_CLOSE_CONNECTION = "com.tencent.ixladex.extra.ACTION_CLOSE_CONNECTION";

    /**
     * Reconnects a dropped socket and resends the device's own PIN, without firmware check or init
     * (rebuildConnection).
     */
    public static final String ACTION_REBUILD_CONNECTION = "com.tencent.ixladex.extra.ACTION_REBUILD_CONNECTION";

    public static final String ACTION_READ_VOC_DATA = "com.tencent.ixladex.extra.ACTION_READ_VOC_DATA";

    public static final String ACTION_READ_TPMS_DATA = "com.tencent.ixladex.extra.ACTION_READ_TPMS_DATA";


    public static final String ACTION_START_FUSION = "com.tencent.ixladex.extra.ACTION_START_FUSION";//开始融合数据

    public static final String ACTION_STOP_FUSION = "com.tencent.ixladex.extra.ACTION_STOP_FUSION";//停止融合数据

    public static final String ACTION_GET_FUSION_DATA = "com.tencent.ixladex.extra.ACTION_GET_FUSION_DATA";

    public static final String ACTION_SET_FM_ENABLE = "com.tencent.ixladex.extra.ACTION_SET_FM_ENABLE";

    public static final String ACTION_GET_FM_STATE = "com.tencent.ixladex.extra.ACTION_GET_FM_STATE";

    public static final String ACTION_SET_FM_FREQUENCY = "com.tencent.ixladex.extra.ACTION_SET_FM_FREQUENCY";

    public static final String ACTION_GET_PRESS = "com.tencent.ixladex.extra.ACTION_GET_PRESS";

    public static final String ACTION_GET_HEIGHT = "com.tencent.ixladex.extra.ACTION_GET_HEIGHT";

    /**
     * EXTRA_RESULT_SUCCESS and EXTRA_RESULT_FAILED are declared for callers; no handler below puts
     * them into a bundle.
     */
    public static final String EXTRA_RESULT_SUCCESS = "com.tencent.ixladex.EXTRA_RESULT_SUCCESS";

    public static final String EXTRA_RESULT_FAILED = "com.tencent.ixladex.EXTRA_RESULT_FAILED";

    /**
     * Key under which callers put the ResultReceiver. Every worker accepts it being absent and
     * then sends no reply.
     */
    public static final String EXTRA_RESULT_RECEIVER = "com.tencent.ixladex.extra.RECEIVER";

    public static final String EXTRA_SECRET_KEY = "com.tencent.ixladex.EXTRA_SECRET_KEY";

    /**
     * Bundle of EXTRA_CAR_* values, read by parseCarInfo when a key check passes.
     */
    public static final String EXTRA_CAR_INFO = "com.tencent.ixladex.EXTRA_CAR_INFO";

    /**
     * When true, ACTION_READ_INSTANT_DATA runs checkState instead of readInstantData; absent means
     * false.
     */
    public static final String EXTRA_IS_CHECK_STATE = "com.tencent.ixladex.EXTRA_IS_CHECK_STATE";

    /**
     * Passed to TroubleCodeManager.processTroubleCode as its manual flag; defaults to false when
     * the extra is missing.
     */
    public static final String EXTRA_IS_MANUAL = "com.tencent.ixladex.EXTRA_IS_NEED_QUERY_FROM_SERVER";

    /**
     * Keys of the reply bundle for FM requests; the EXTRA_FM_* pair below are the keys read from
     * the request intent.
     */
    public static final String KEY_FM_ENABLE = "com.tencent.ixladex.KEY_FM_ENABLE";

    public static final String KEY_FM_FREQUENCY = "com.tencent.ixladex.KEY_FM_FREQUENCY";

    public static final String EXTRA_FM_ENABLE = "com.tencent.ixladex.EXTRA_FM_ENABLE";

    public static final String EXTRA_FM_FREQUENCY = "com.tencent.ixladex.EXTRA_FM_FREQUENCY";

	/* car info */
    public static final String EXTRA_CAR_BRAND = "com.tencent.ixladex.EXTRA_CAR_BRAND";

    public static final String EXTRA_CAR_SERIES = "com.tencent.ixladex.EXTRA_CAR_SERIES";

    public static final String EXTRA_CAR_YEAR = "com.tencent.ixladex.EXTRA_CAR_YEAR";

    public static final String EXTRA_CAR_TYPE = "com.tencent.ixladex.EXTRA_CAR_TYPE";

    /**
     * Read by parseCarInfo as an int with default 93 and stored as a string; applyOilPrice parses
     * it back to look up the fuel price.
     */
    public static final String EXTRA_CAR_OIL_NUM = "com.tencent.ixladex.EXTRA_CAR_OIL_NUM";

    public static final String EXTRA_CAR_MILEAGE = "com.tencent.ixladex.EXTRA_CAR_MILEAGE";

    public static final String EXTRA_CAR_BRAND_ID = "com.tencent.ixladex.EXTRA_CAR_BRAND_ID";

    public static final String EXTRA_CAR_SERIES_ID = "com.tencent.ixladex.EXTRA_CAR_SERIES_ID";

    public static final String EXTRA_CAR_MODEL_ID = "com.tencent.ixladex.EXTRA_CAR_MODEL_ID";

    public static final String EXTRA_RESULT = "com.tencent.ixladex.EXTRA_RESULT";

    public static final String EXTRA_ERROR = "com.tencent.ixladex.EXTRA_ERROR";

    /**
     * Reply protocol: STATUS_* values are the ResultReceiver result codes, OPERATING_* and
     * SUCCESS_* values go under EXTRA_RESULT, and ERROR_* values go under EXTRA_ERROR with
     * STATUS_FAILED.
     */
    public static final int STATUS_SUCCESS = 1;

    public static final int STATUS_FAILED = 2;

    /**
     * Sent before a long step (firmware upload, device init) with an OPERATING_* code; a final
     * STATUS_SUCCESS or STATUS_FAILED still follows for the same request.
     */
    public static final int STATUS_OPERATING = 3;

    public static final int STATUS_PREPARE = 4;

    public static final int OPERATING_FW_UPDATE = 1000;

    public static final int OPERATING_DETECT_PROTOCOL = 1001;

    public static final int OPERATING_INIT_DEVICE = 1002;

    /**
     * Also used for any OBDConnectException during the key check, firmware check or PIN resend,
     * not only for a failed socket connect.
     */
    public static final int ERROR_SOCKET_CONNECT_FAILED = -100;

    /**
     * No stored record for this device's SN hash passed the key check.
     */
    public static final int ERROR_NO_USABLE_SECRET_KEY = -101;

    public static final int ERROR_NO_MATCH_PROTOCOL = -102;

    /**
     * The key from EXTRA_SECRET_KEY was rejected; only checkSecretKey2 sends it.
     */
    public static final int ERROR_SECRET_KEY = -103;

    public static final int ERROR_FW_UPDATE = -104;

    public static final int ERROR_INIT_FAILED = -105;

    public static final int ERROR_PROTECOL_STATUS_FAILED = -106;

    /**
     * Firmware upload returned a nonzero code, as opposed to throwing, which is reported as
     * ERROR_SOCKET_CONNECT_FAILED.
     */
    public static final int FW_UPDATE_EXCEPTION = -107;

    /**
     * Reply code for a passed key. The value 100 is also the message code onStart gives
     * ACTION_READ_INSTANT_DATA, and SUCCESS_FW_UPDATE's 101 is the code for
     * ACTION_READ_HISTORY_DATA.
     */
    public static final int SUCCESS_SECRET_KEY = 100;

    public static final int SUCCESS_FW_UPDATE = 101;

    private static final String TAG = "OBDIntentService";

    /**
     * Fast instant-data polling period in ms; readInstantData drops to 2000 ms once a route ends
     * and returns to this value when a route resumes.
     */
    private static final long INSTANT_DATA_POLLING_INTERVAL = 500L;

    /**
     * 15 000 ms, used as the period for both the VOC and the TPMS pollers.
     */
    private static final long VOC_DATA_POLLING_INTERVAL = 15 * 1000L;//15秒

    public OBDIntentService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IxlaDexLog.i(TAG, "oncreate");

        // Both provider helpers are created before the thread starts, so no handler message can
        // find them null.
        obdProviderHelper = new OBDProviderHelper();
        obdCarProviderHelper = new OBDCarProviderHelper();

        // Device I/O, sleeps of up to 3 s and firmware uploads all run on this thread instead of
        // the main thread, one message at a time.
        HandlerThread thread = new HandlerThread(
                "OBDIntentService[Normal]",
                Process.THREAD_PRIORITY_LOWEST);
        thread.start();

        handlerLooper = thread.getLooper();
        // The handler gets the service and the worker looper, so its messages are processed on the
        // worker thread.
        handler = new ServiceHandler(this, handlerLooper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent is ignored and produces no message.
        if (intent != null) {
            String action = intent.getAction();
            // arg1 carries the start id and obj the intent itself, so the worker sees the original
            // extras and ResultReceiver.
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            if (ACTION_READ_INSTANT_DATA.equals(action)) {
                msg.what = SUCCESS_SECRET_KEY;
            } else if (ACTION_READ_HISTORY_DATA.equals(action)) {
                msg.what = SUCCESS_FW_UPDATE;
            } else if (ACTION_READ_TROUBLE_CODE.equals(action)) {
                msg.what = 102;
            } else if (ACTION_BUILD_PROTOCOL_CONNECTION.equals(action)) {
                // A user-driven connect cancels auto-connect and reconnect polling and drops
                // queued rebuild (109) and auto-connect (107) messages, so no stale automatic
                // attempt runs after it.
                msg.what = 104;
                OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
                OBDManager.getInstance().stopReconnectPolling();
                handler.removeMessages(109);
                handler.removeMessages(107);//删除之前下发但未执行的自动连接消息
            } else if (ACTION_BUILD_SOCKET_CONNECTION.equals(action)) {
                msg.what = 105;
                OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
                OBDManager.getInstance().stopReconnectPolling();
                handler.removeMessages(109);
                handler.removeMessages(107);//删除之前下发但未执行的自动连接消息
            } else if (ACTION_CHECKE_SECRET_KEY.equals(action)) {
                msg.what = 106;
                OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
                OBDManager.getInstance().stopReconnectPolling();
                handler.removeMessages(109);
                handler.removeMessages(107);//删除之前下发但未执行的自动连接消息
            } else if (ACTION_AUTO_CONNECTION_STEP1.equals(action)
                    || ACTION_AUTO_CONNECTION_STEP2.equals(action)
                    || ACTION_BACK_AUTO_CONNECTION.equals(action)) {
                msg.what = 107;
            } else if (ACTION_SET_OBD.equals(action)) {
                msg.what = 108;
            } else if (ACTION_REBUILD_CONNECTION.equals(action)) {
                msg.what = 109;
            } else if (ACTION_READ_TPMS_DATA.equals(action)) {
                msg.what = 110;
            } else if (ACTION_READ_VOC_DATA.equals(action)) {
                msg.what = 111;
            } else if (ACTION_CLOSE_CONNECTION.equals(action)) {
                msg.what = 112;
            } else if (ACTION_GET_FUSION_DATA.equals(action)) {
                msg.what = 113;
            } else if (ACTION_GET_FM_STATE.equals(action)) {
                msg.what = 116;
            } else if (ACTION_SET_FM_ENABLE.equals(action)) {
                msg.what = 114;
            } else if (ACTION_SET_FM_FREQUENCY.equals(action)) {
                msg.what = 115;
            } else {
                // Fallback for every action without its own case above, including the fusion,
                // pressure, height, clear-trouble-code and prepare-auto-connect actions.
                msg.what = 103;
            }

            // Except for the fallback code 103, any queued message with the same code is dropped
            // first, so at most one request per code waits in the queue and a burst of identical
            // requests runs once. Codes are shared: STEP1, STEP2 and BACK auto connection all use
            // 107, so a later one replaces an earlier one still waiting. Actions without their own
            // case share 103 and are all kept, since each is a different request.
            if (msg.what != 103) {
                handler.removeMessages(msg.what);
            }
            handler.sendMessage(msg);
            IxlaDexLog.d(TAG, "onStart:" + action);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Delegates to onStart. START_NOT_STICKY means the system does not recreate a killed
        // service just to redeliver lost intents, so pollers must resend their requests.
        this.onStart(intent, startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Quitting the looper discards messages still in the queue; requests not yet handled get
        // no reply.
        handlerLooper.quit();
    }

    /**
     * Routes one intent by its action to a worker; the receiver may be null and an unlisted action
     * does nothing. Only OBDConnectException is caught here: workers that let it escape end in the
     * shared teardown below, while workers that catch it themselves send their own EXTRA_ERROR
     * code and skip the teardown.
     */
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();

        ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);

        IxlaDexLog.d(TAG, "trace onHandleIntent:" + action);
        ParkTraceLog.getInstance().logOBD("trace onHandleIntent " + action);
        try {
            if (ACTION_AUTO_CONNECTION_STEP1.equals(action) || ACTION_BUILD_SOCKET_CONNECTION.equals(action)) {
                buildSocketConnection2(resultReceiver);
            } else if (ACTION_CHECKE_SECRET_KEY.equals(action)) {
                checkSecretKey2(intent, resultReceiver);
            } else if (ACTION_BACK_AUTO_CONNECTION.equals(action)) {
                backAutoConnect(resultReceiver);
            } else if (ACTION_AUTO_CONNECTION_STEP2.equals(action)) {
                autoConnect(resultReceiver);
            } else if (ACTION_BUILD_PROTOCOL_CONNECTION.equals(action)) {
                buildProtocolConnection2(resultReceiver);
            } else if (ACTION_READ_INSTANT_DATA.equals(action)) {
                // Wall-clock timing of the instant-data or state-check pass, written to the park
                // trace log.
                long t1 = System.currentTimeMillis();
                if (!intent.getBooleanExtra(EXTRA_IS_CHECK_STATE, false)) {
                    readInstantData();
                } else {
                    checkState();
                }
                long t2 = System.currentTimeMillis();
                ParkTraceLog.getInstance().logOBD("ACTION_READ_INSTANT_DATA process duration " + (t2 - t1) + " ms");
            } else if (ACTION_READ_HISTORY_DATA.equals(action)) {
                readHistoryData(false);
            } else if (ACTION_READ_TROUBLE_CODE.equals(action)) {
                readTroubleCode(resultReceiver, intent);
            } else if (ACTION_CLEAR_TROUBLE_CODE.equals(action)) {
                clearTroubleCode(resultReceiver);
            } else if (ACTION_PREPARE_AUTO_CONNECT.equals(action)) {
                prepareAutoConnect();
            } else if (ACTION_SET_OBD.equals(action)) {
                resetOBDParam2();
            } else if (ACTION_CLOSE_CONNECTION.equals(action)) {
                closeOBDConnection(resultReceiver);
            } else if (ACTION_REBUILD_CONNECTION.equals(action)) {
                rebuildConnection(resultReceiver);
            } else if (ACTION_READ_VOC_DATA.equals(action)) {
                readVocData();
            } else if (ACTION_READ_TPMS_DATA.equals(action)) {
                readTpmsData(resultReceiver);
            } else if (ACTION_START_FUSION.equals(action)) {
                startFusion(resultReceiver);
            } else if (ACTION_STOP_FUSION.equals(action)) {
                stopFusion(resultReceiver);
            } else if (ACTION_GET_FUSION_DATA.equals(action)) {
                getFusionData(resultReceiver);
            } else if (ACTION_GET_PRESS.equals(action)) {
                getPressure(resultReceiver);
            } else if (ACTION_GET_HEIGHT.equals(action)) {
                getDeltaHeight(resultReceiver);
            } else if (ACTION_SET_FM_ENABLE.equals(action)) {
                setFMEnable(intent, resultReceiver);
            } else if (ACTION_SET_FM_FREQUENCY.equals(action)) {
                setFMFrequency2(intent, resultReceiver);
            } else if (ACTION_GET_FM_STATE.equals(action)) {
                sendFMState(resultReceiver);
            }
        } catch (OBDConnectException ex) {
            // The caller gets STATUS_FAILED with an empty bundle, so no EXTRA_ERROR code tells it
            // why.
            ParkTraceLog.getInstance().logOBD("obd connection exception");
            IxlaDexLog.w(TAG, "", ex);
            if (resultReceiver != null) {
                resultReceiver.send(STATUS_FAILED, Bundle.EMPTY);
            }

            //OBDConnectException,需要清空所有相关服务
            OBDManager.getInstance().stopInstantDataReadPolling();
            // All pollers stop first, then the queued fallback, auto-connect, instant, history and
            // trouble-code messages are removed, so work already waiting does not run against the
            // closed device; queued TPMS, VOC, close, fusion and FM messages are kept.
            OBDManager.getInstance().stopHistoryDataReadPolling();
            OBDManager.getInstance().stopTroubleCodeReadPolling();
            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
            OBDManager.getInstance().stopCheckStatePolling();
            OBDManager.getInstance().stopTPMSDataReadPolling();
            OBDManager.getInstance().stopVocDataReadPolling();

            handler.removeMessages(103);
            handler.removeMessages(107);
            handler.removeMessages(SUCCESS_SECRET_KEY);
            handler.removeMessages(SUCCESS_FW_UPDATE);
            handler.removeMessages(102);

            // The device is closed before the disconnect broadcast, so listeners see the state
            // only after the connection is down.
            OBDManager.getInstance().getDevice().closeConnection();

            ConnectionStateBroadcast.getInstance().sendConnectionState(getApplicationContext(), ConnectionStateBroadcast.CONNECTION_STATE_DISCONNECT);

            // Reconnect polling starts only while OBDManager does not report the connection as
            // closed.
            if (!OBDManager.getInstance().isConnectionClosed()) {
                OBDManager.getInstance().startReconnectPolling(getApplicationContext());
            }
        }
    }

    /**
     * 结果从结果接收器返回
     */
    private void sendFMState(ResultReceiver receiver) throws OBDConnectException {
        // A null pair means the state could not be read; otherwise first is the enable flag and
        // second the current frequency.
        Pair<Boolean, Float> pair = OBDManager.getInstance().getDevice().getFMState();
        if (receiver != null) {
            if (pair == null) {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_FM_ENABLE, pair.first);
                bundle.putFloat(KEY_FM_FREQUENCY, pair.second);
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }

    /**
     * 设置FM频率
     */
    private void setFMFrequency2(Intent intent, ResultReceiver receiver) throws OBDConnectException {
        // A missing extra falls back to 90.2; the reply echoes the requested value, not one read
        // back from the device.
        float defFrequency = intent.getFloatExtra(EXTRA_FM_FREQUENCY, 90.2f);
        boolean result = OBDManager.getInstance().getDevice().setFMFrequency(defFrequency);
        if (receiver != null) {
            if (result) {
                Bundle bundle = new Bundle();
                bundle.putFloat(KEY_FM_FREQUENCY, defFrequency);
                receiver.send(STATUS_SUCCESS, bundle);
            } else {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        }
    }


    /**
     * 设置FM是否使能
     */
    private void setFMEnable(Intent intent, ResultReceiver receiver) throws OBDConnectException {
        // An absent extra means disable.
        boolean enable = intent.getBooleanExtra(EXTRA_FM_ENABLE, false);

        OBDDevice device = OBDManager.getInstance().getDevice();
        boolean result;
        if (enable) {
            // FM enable is carried out by switching the device's audio Bluetooth on or off.
            result = device.enableAudioBT();
        } else {
            result = device.disableAudioBT();
        }

        // The frequency is read after the switch and returned on success so the caller can show
        // it; on failure it is read but not sent.
        float defFrequency = device.getFMFrequency();

        if (receiver != null) {
            if (result) {
                Bundle bundle = new Bundle();
                bundle.putFloat(KEY_FM_FREQUENCY, defFrequency);

                receiver.send(STATUS_SUCCESS, bundle);
            } else {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        }
    }

    /**
     * Reapplies the car setup to a connected device: the oil price is set before init runs, and
     * the recent car-setting time is recorded only if init does not throw, since an exception goes
     * straight to onHandleIntent's teardown.
     */
    private void resetOBDParam2() throws OBDConnectException {
        OBDDevice device = OBDManager.getInstance().getDevice();

        IxlaDexLog.d("RESETOBD", "resetOBDParam()::BEGIN");

        applyOilPrice();

        device.init();

        ReportUtil.setRecentCarSettingTime();

        IxlaDexLog.d("RESETOBD", "resetOBDParam()::END");
    }

    /**
     * Closes the connection on request. On 2.0 hardware audio Bluetooth is turned off first; a
     * failure there is logged and the close still happens, and the reply is always STATUS_SUCCESS.
     */
    private void closeOBDConnection(ResultReceiver receiver) {
        OBDDevice device = OBDManager.getInstance().getDevice();
        if (device != null) {
            try {
                if (device.getHWVersion() == 2.0f) {
                    device.disableAudioBT();
                }
            } catch (OBDConnectException e) {
                IxlaDexLog.e(TAG, "", e);
            }
        }

        OBDManager.getInstance().closeConnection();

        if (receiver != null) {
            receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
        }

    }

    /**
     * Hands auto-connect preparation to the auto-connect manager with the application context; no
     * reply is sent.
     */
    private void prepareAutoConnect() {
        OBDManager.getInstance().getAutoConnectManager()
                .prepareAutoConnect2(getApplicationContext());
    }

    /**
     * Needs a connected device, else fails with ERROR_SOCKET_CONNECT_FAILED. Success is sent as
     * soon as clearTroubleCode returns, without reading the codes back.
     */
    private void clearTroubleCode(ResultReceiver receiver) {
        OBDDevice device = OBDManager.getInstance().getDevice();

        IxlaDexLog.d(TAG, "readTroubleCode");
        if (device != null && device.isConnected()) {

            device.clearTroubleCode();

            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
        }

    }

    /**
     * Opens only the socket, with no key check or init. An already connected socket is a success,
     * otherwise any old connection is closed first and connect decides the result; the outcome is
     * also tracked as a socket statistic.
     */
    private void buildSocketConnection2(ResultReceiver receiver) {
        IxlaDexLog.dw("CONNECT", "OBDIntentService::buildSocketConnection()::begin");

        OBDDevice device = OBDManager.getInstance().getDevice();

        // No device means no reply at all; a caller waiting on the receiver hears nothing.
        if (device == null) {
            IxlaDexLog.dw("CONNECT", "OBDIntentService::buildSocketConnection()::mDevice is null");
            return;
        }

        if (device.isSocketConnected()) {
            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {

            // Any half-open connection is closed before connecting again.
            device.closeConnection();

            boolean isConnected = device.connect(getApplicationContext());

            if (receiver != null) {
                Bundle bundle = new Bundle();
                if (isConnected) {
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_SOCKET_CONNECT_SUCCESS);
                    IxlaDexLog.dw("CONNECT", "OBDIntentService::buildSocketConnection()::isConnected::STATUS_SUCCESS");
                    receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
                } else {
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_SOCKET_CONNECT_FAILED);
                    IxlaDexLog.dw("CONNECT", "OBDIntentService::buildSocketConnection()::!isConnected::STATUS_FAILED");
                    bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
            }
        }
    }

    /**
     * Checks a key entered for this device and, on a pass, finishes the connect and saves the key.
     * Order: prepareOBD, read SN hash and hardware version, checkSecretKey, read SN; then
     * updateFW2, init, store the record, apply the oil price, start pollers. The last reply is
     * SUCCESS_SECRET_KEY or ERROR_SECRET_KEY unless an earlier step already sent a failure and
     * returned.
     */
    private void checkSecretKey2(Intent intent, ResultReceiver receiver) {
        IxlaDexLog.d("CONNECT", "OBDIntentService::checkSecretKey()::begin");

        String secretKey = intent.getStringExtra(EXTRA_SECRET_KEY);
        Bundle carInfo = intent.getBundleExtra(EXTRA_CAR_INFO);
        boolean isPass = false;

        OBDDevice device = OBDManager.getInstance().getDevice();

        // prepareOBD has already replied on failure, so the method just returns.
        boolean tag = prepareOBD(receiver, device);
        if (!tag) return;
        try {
            // The SN hash and hardware version are read before the key check; the plain SN is read
            // only after a pass.
            device.readSNMD5();
            device.readHWVersion();

            isPass = device.checkSecretKey(secretKey);
            IxlaDexLog.d("CONNECT", "OBDIntentService::checkSecretKey():: isPass = " + isPass);

            if (isPass) {
                device.readSN();
            }
        } catch (OBDConnectException e) {
            IxlaDexLog.ew(
                    "CONNECT",
                    e.getMessage(),
                    e);
            device.closeConnection();
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }

        if (isPass) {

            // updateFW2 has already sent its own failure reply when it returns false.
            if (!updateFW2(receiver, device)) {
                return;
            }

            doNothing();

            try {
                // Only an exception counts as init failure here; it is replied as
                // ERROR_INIT_FAILED.
                device.init();
                ReportUtil.setRecentCarSettingTime();
            } catch (OBDConnectException e) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_INIT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                return;
            }

            // New default record: buy status 1, the cache uid CACHE_UID rather than the logged-in
            // uid, the entered key, the SN and hardware version just read and the parsed car info.
            // isPassPinCheck2 later moves a CACHE_UID record under the real uid.
            OBDBasicInfo oc = new OBDBasicInfo();
            oc.mBuyStatus = 1;
            oc.mSecretKey = secretKey;
            oc.mSN = device.getSN();
            oc.mUid = OBDCarProviderConfigs.CACHE_UID;
            oc.mBTName = device.getDeviceName();
            oc.mCarInfo = parseCarInfo(carInfo);
            oc.mHWVersion = device.getHWVersion();

            // Stored locally first, then sent on through UpdateOBDInfoCommand.
            obdCarProviderHelper.updateOBDDefaultInfo(
                    getApplicationContext(),
                    oc);

            if (oc != null) {
                new UpdateOBDInfoCommand(oc).execute();
            }

            IxlaDexLog.d("UID", "OBDIntentService::checkSecretKey" + "::UpdateOBDInfoCommand ");

            // applyOilPrice reads the default record just written, so this car's oil number sets
            // the price at once.
            applyOilPrice();

            // Auto-connect and reconnect polling stop before the data pollers start, so they do
            // not try to reconnect a device that is now up.
            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
            OBDManager.getInstance().stopReconnectPolling();

            OBDManager
                    .getInstance()
                    .getInstantDataPoller()
                    .setPollingInterval(INSTANT_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getVocDataPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getVocDataPoller().startPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getTPMSPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getTPMSPoller().startPolling(getApplicationContext());

            // Realtime and trouble-code polling start last, then the connected state is broadcast.
            OBDManager.getInstance().startRealtimePolling(getApplicationContext());

            OBDManager.getInstance().startTroubleCodeReadPolling(getApplicationContext());

            ConnectionStateBroadcast
                    .getInstance()
                    .sendConnectionState(
                            getApplicationContext(),
                            ConnectionStateBroadcast.CONNECTION_STATE_CONNECTED);

            AutoFullScreenHelper.getInstance().enableOpenState();

            ReportUtil.reportData();

        }

        // A passed key reaches here only after every later step succeeded; a failed key skips the
        // whole block and is reported as ERROR_SECRET_KEY.
        if (receiver != null) {
            Bundle bundle = new Bundle();

            if (isPass) {
                bundle.putInt(EXTRA_RESULT, SUCCESS_SECRET_KEY);
                receiver.send(STATUS_SUCCESS, bundle);
            } else {
                bundle.putInt(EXTRA_ERROR, ERROR_SECRET_KEY);
                receiver.send(STATUS_FAILED, bundle);
            }
        }
    }

    /**
     * Loads the firmware image for the connected hardware generation: a bundled raw resource when
     * the local version string names the bundled build, else a file in the config directory.
     * Returns null for any other hardware version or on IOException, and closes the stream in
     * finally either way.
     */
    private byte[] readFirmwareBin() {
        InputStream is = null;

        byte[] bin = null;
        try {
            float hwVersion = OBDManager.getInstance().getDeviceHWVersion();

            File file = null;

            // 1.0 hardware: the bundled resource is used when the local 1G version string is
            // "1.7.9", otherwise obd_firmware.bin from the config directory.
            if (hwVersion == 1.0f) {
                String s = OBDVersionHelper.getLocalFWVersionString1G();
                IxlaDexLog.i("CONNECT", "OBDIntentService::readFWBin()::1G version = " + s);
                if (s.equals("1.7.9")) {
                    // bundled 1G firmware
                    is = getApplicationContext().getResources()
                            .openRawResource(
                                    R.raw.obd_1g_1_79);
                } else {
                    file = new File(
                            QStorageManager.getInstance().getConfigDir(),
                            "obd_firmware.bin");

                    FileInputStream fis = new FileInputStream(file);
                    is = new BufferedInputStream(fis);
                }

                // The buffer is sized from available() and filled with one read call.
                bin = new byte[is.available()];
                is.read(bin);
            } else if (hwVersion == 2.0f) {
                String s = OBDVersionHelper.getLocalFWVersionString2G();
                IxlaDexLog.i("CONNECT", "OBDIntentService::readFWBin()::2G version = " + s);
                if (s.equals("4.1.3")) {
                    // bundled 2G firmware
                    is = getApplicationContext().getResources()
                            .openRawResource(
                                    R.raw.obd_2g_4_13);
                } else {

                    file = new File(
                            QStorageManager.getInstance().getConfigDir(),
                            "obd_firmware_2g.bin");

                    FileInputStream fis = new FileInputStream(file);
                    is = new BufferedInputStream(fis);
                }
                bin = new byte[is.available()];
                is.read(bin);
            }

        } catch (IOException e1) {
            IxlaDexLog.d("CONNECT", "OBDIntentService::readFWBin()::" + e1.getMessage(), e1);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    IxlaDexLog.d("CONNECT", "OBDIntentService::readFWBin()::" + e.getMessage(), e);
                }
            }
        }
        return bin;
    }

    /**
     * Compares the device's firmware version with the local one for its hardware generation and
     * stores the device version in the config before comparing. For example hw 2.0 with device
     * firmware 4.0 against a local 4.13 gives true; any hardware version other than 1.0 or 2.0
     * gives false.
     */
    private boolean isNeedUpdateFW() throws OBDConnectException {
        OBDDevice d = OBDManager.getInstance().getDevice();
        float hwVersion = d.getHWVersion();
        float oldVersion = d.getFWVersion();
        boolean isNeed = false;
        // The device's current firmware version is saved even when no update follows.
        GlobalConfigHelper.putFloat("OBD_CURRENT_FW_VERSION", oldVersion);
        GlobalConfigHelper.commit();

        if (hwVersion == 2.0f) {
            float newLocalVersion = OBDVersionHelper.getLocalFWVersionFloat2G();
            isNeed = oldVersion < newLocalVersion;
        } else if (hwVersion == 1.0f) {
            float newLocalVersion = OBDVersionHelper.getLocalFWVersionFloat1G();
            isNeed = oldVersion < newLocalVersion;
        } else {
            float newLocalVersion = -1;
            IxlaDexLog.d("CONNECT",
                    "isNeedUpdataFW::oldVersion = "
                            + oldVersion
                            + "newLocalVersion="
                            + newLocalVersion);
        }
        return isNeed;
    }

    /**
     * carInfo must be non-null. Missing string keys give null, missing ids give 0, and a missing
     * oil number gives "93".
     */
    private CarInfo parseCarInfo(Bundle carInfo) {
        CarInfo car = new CarInfo();

        car.mBrand = carInfo.getString(EXTRA_CAR_BRAND);
        car.mSeries = carInfo.getString(EXTRA_CAR_SERIES);
        car.mModelYear = carInfo.getString(EXTRA_CAR_YEAR);
        car.mType = carInfo.getString(EXTRA_CAR_TYPE);
        car.mOilNum = String.valueOf(carInfo.getInt(EXTRA_CAR_OIL_NUM, 93));
        car.mBrandId = carInfo.getLong(EXTRA_CAR_BRAND_ID);
        car.mSeriesId = carInfo.getLong(EXTRA_CAR_SERIES_ID);
        car.mTypeId = carInfo.getLong(EXTRA_CAR_MODEL_ID);

        return car;
    }


    /**
     * Reconnects a dropped connection without firmware or init: a null or already connected device
     * is reported as success. Otherwise close, wait 1 s, connect, resend the device's PIN, mark
     * connected and restart the pollers that fit the current screen.
     */
    private void rebuildConnection(ResultReceiver resultReceiver) {
        OBDDevice device = OBDManager.getInstance().getDevice();

        if (device == null || device.isConnected()) {
            if (resultReceiver != null) {
                resultReceiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
            return;
        }

        /*
         * 重新Socket连接并连接密钥(Socket)
		 */
        device.closeConnection();

        // One-second pause between close and connect; buildProtocolConnection2 waits the same.
        SystemClock.sleep(1000);

        boolean isConnected = device.connect(getApplicationContext());

        if (isConnected) {
            try {
                // 重连Socket，需要重新发OBD密钥
                device.checkSecretKey(device.getPIN());
            } catch (OBDConnectException e) {
                IxlaDexLog.ew(
                        "CONNECT",
                        e.getMessage(),
                        e);
                if (resultReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                    resultReceiver.send(STATUS_FAILED, bundle);
                }
                return;
            }

            // Marks the device connected before any poller starts.
            device.setConnected();
            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
            OBDManager.getInstance().stopReconnectPolling();

            // With the instant view showing only instant polling restarts; otherwise history sync
            // and state-check polling start instead.
            if (OBDManager.getInstance().isInstantViewShowing()) {
                OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());
            } else {
                OBDManager.getInstance().startHistoryDataReadPolling(getApplicationContext());
                //启动状态检测
                OBDManager.getInstance().startCheckStatePolling(getApplicationContext());
            }

            OBDManager
                    .getInstance()
                    .getVocDataPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getVocDataPoller().startPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getTPMSPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getTPMSPoller().startPolling(getApplicationContext());

            OBDManager.getInstance().startTroubleCodeReadPolling(getApplicationContext());

            ConnectionStateBroadcast
                    .getInstance()
                    .sendConnectionState(
                            getApplicationContext(),
                            ConnectionStateBroadcast.CONNECTION_STATE_CONNECTED);

            StatServiceUtil.trackEvent(StatisticsKey.OBD_CONNECTED);

            if (resultReceiver != null) {
                resultReceiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            // A failed connect replies STATUS_FAILED with no error code and starts no polling.
            if (resultReceiver != null) {
                resultReceiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        }
    }

    /**
     * Manual full connect. An already connected device is a success; otherwise close, wait 1 s,
     * connect, prepareOBD, read SN hash and hardware version, then look up a stored key with
     * isPassPinCheck2. A pass continues with updateFW2, oil price and init; failures reply with
     * ERROR_SOCKET_CONNECT_FAILED, ERROR_INIT_FAILED or ERROR_NO_USABLE_SECRET_KEY.
     */
    private void buildProtocolConnection2(ResultReceiver receiver) {

        OBDDevice device = OBDManager.getInstance().getDevice();

        if (device.isConnected()) {
            IxlaDexLog.dw("CONNECT", "OBDIntentService::buildProtocolConnection():: mDevice.isConnected() return");
            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
            return;
        }

        device.closeConnection();

        SystemClock.sleep(1000);

        boolean result = device.connect(getApplicationContext());

        // Socket failure is tracked as a statistic and ends the request before any key work.
        if (!result) {
            IxlaDexLog.dw("CONNECT", "OBDIntentService::buildProtocolConnection():: mDevice.connect() failed");
            StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_SOCKET_CONNECT_FAILED);
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        } else {
            StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_SOCKET_CONNECT_SUCCESS);
        }

        IxlaDexLog.dw("CONNECT", "OBDIntentService::isPassSecretKeyCheck():: before");

        boolean tag = prepareOBD(receiver, device);
        if (!tag) {
            IxlaDexLog.dw("CONNECT", "OBDIntentService::buildProtocolConnection():: prepairOBD failed  return");
            return;
        }

        boolean isPass = false;
        try {
            device.readSNMD5();
            device.readHWVersion();
            // Passes only if one of the stored records whose SN matches the device's hash carries
            // a key the device accepts.
            isPass = isPassPinCheck2();
            IxlaDexLog.dw("CONNECT", "OBDIntentService::buildProtocolConnection():: isPassPinCheck isPass  = " + isPass);
        } catch (OBDConnectException e) {
            IxlaDexLog.ew("CONNECT", "OBDIntentService::buildProtocolConnection():: isPassPinCheck|readSNMD5  exception");
            IxlaDexLog.ew(
                    "CONNECT",
                    e.getMessage(),
                    e);

            device.closeConnection();
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }
        if (isPass) {

            IxlaDexLog.dw("CONNECT", "OBDIntentService::checkProtocolStatus():: before");

            if (!updateFW2(receiver, device)) {
                return;
            }

            doNothing();

            // The oil price is set on the device before init runs.
            applyOilPrice();

            int ret = 0;
            try {
                ret = device.init();
            } catch (OBDConnectException e) {
                IxlaDexLog.ew("CONNECT", "init ERROR");
                IxlaDexLog.ew(
                        "CONNECT",
                        e.getMessage(),
                        e);

                device.closeConnection();
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_INIT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                return;
            }
            // A -1 return from init is also a failure, besides an exception.
            if (-1 == ret) {
                IxlaDexLog.dw("CONNECT", "OBDIntentService::buildProtocolConnection()::mDevice.init()  false ");
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_INIT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                return;
            }

            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();

            OBDManager.getInstance().stopReconnectPolling();

            OBDManager
                    .getInstance()
                    .getInstantDataPoller()
                    .setPollingInterval(INSTANT_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getVocDataPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getVocDataPoller().startPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getTPMSPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getTPMSPoller().startPolling(getApplicationContext());

            // Sync stage is reset every time here, while backAutoConnect and autoConnect reset it
            // only once sync had finished.
            OBDManager.getInstance().getHistoryDataPoller().resetSyncStage2();

            OBDManager.getInstance().startRealtimePolling(getApplicationContext());

            OBDManager.getInstance().startTroubleCodeReadPolling(getApplicationContext());

            ConnectionStateBroadcast
                    .getInstance()
                    .sendConnectionState(
                            getApplicationContext(),
                            ConnectionStateBroadcast.CONNECTION_STATE_CONNECTED);

            AutoFullScreenHelper.getInstance().enableOpenState();

            StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_PROTOCOL_CONNECT_SUCCESS);

            ReportUtil.reportData();

            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            /*
             * 连接失败处理
			 */
            if (receiver != null) {
                // No stored key passed; the caller can then ask for a key and send
                // ACTION_CHECKE_SECRET_KEY.
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_NO_USABLE_SECRET_KEY);
                receiver.send(STATUS_FAILED, bundle);
            }
        }
        IxlaDexLog.dw("CONNECT", "OBDIntentService::isPassSecretKeyCheck():: end");
    }

    /**
     * Returns true when no update is needed or the update succeeded, false after it has itself
     * sent a failure reply. A check that throws closes the device and replies
     * ERROR_SOCKET_CONNECT_FAILED; an upload reports STATUS_OPERATING first, then a throw gives
     * ERROR_SOCKET_CONNECT_FAILED and a nonzero code gives FW_UPDATE_EXCEPTION.
     */
    private boolean updateFW2(ResultReceiver receiver, OBDDevice device) {
        boolean isNeedUpdataFW;

        try {
            isNeedUpdataFW = isNeedUpdateFW();
        } catch (OBDConnectException e) {
            IxlaDexLog.ew(
                    "CONNECT",
                    e.getMessage(),
                    e);

            device.closeConnection();
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return false;
        }

        if (isNeedUpdataFW) {
            IxlaDexLog.dw("CONNECT", "OBDIntentService::updateFW():: isNeedUpdataFW true");

            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_RESULT, OPERATING_FW_UPDATE);
                receiver.send(STATUS_OPERATING, bundle);
            }

            int ret = 0;

            try {
                // A return of 0 is success; any other value is handled below as
                // FW_UPDATE_EXCEPTION.
                ret = device.updataFW(readFirmwareBin());
                if (ret == 0) {
                    // Waits 3 s after a successful upload before resending the PIN.
                    SystemClock.sleep(3000);

                    device.checkSecretKey(device.getPIN());// 重连Socket，需要重新发OBD密钥
                }
            } catch (OBDConnectException e) {
                device.closeConnection();
                IxlaDexLog.ew(
                        "CONNECT",
                        e.getMessage(),
                        e);
                IxlaDexLog.ew("CONNECT", "updataFW TIMEOUT");
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_UPDATA_ROM_FAILED);
                IxlaDexLog.dw("CONNECT", "OBDIntentService::updateFW():: updataFW failed");
                return false;
            }
            if (ret != 0) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, FW_UPDATE_EXCEPTION);
                    receiver.send(STATUS_FAILED, bundle);
                }
                StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_UPDATA_ROM_FAILED);
                IxlaDexLog.dw("CONNECT", "OBDIntentService::updateFW():: updataFW failed");
                return false;
            } else {

                // On success the update time and the firmware version are written to the global
                // config and committed together.
                GlobalConfigHelper.putLong("obd_update_time_key",
                        System.currentTimeMillis());

                GlobalConfigHelper.putFloat("OBD_CURRENT_FW_VERSION",
                        OBDVersionHelper.getLocalFWVersionFloat1G());
                GlobalConfigHelper.commit();

                StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_UPDATA_ROM_SUCCESS);
                ReportUtil.setRecentUpdateFWTime();
            }
        }

        return true;
    }

    /**
     * Early firmware step for 1.0 hardware. Returns true at once for any hardware version above
     * 1.0, and for 1.0 when no early update is due. It returns false after sending its own failure
     * reply when reading the version or the upload fails.
     */
    private boolean prepareOBD(ResultReceiver receiver, OBDDevice device) {
        try {
            float hwVersion;
            hwVersion = device.readHWVersion();

            // For example 2.0 hardware returns here with no firmware work.
            if (hwVersion > 1.0f) {
                return true;
            }

            float oldVersion = device.getFWVersion();
            IxlaDexLog.d("CONNECT", "OBDIntentService::prepairOBD():: oldVersion = " + oldVersion);

            float newVersion = OBDVersionHelper.getLocalFWVersionFloat1G();
            IxlaDexLog.d("CONNECT", "OBDIntentService::prepairOBD():: newVersion = " + newVersion);

            // Update only when the device firmware is 1.7 or older and the local one is newer:
            // device 1.6 with local 1.8 updates here, while device 1.75 with local 1.8 is left to
            // updateFW2.
            if (oldVersion <= 1.7f
                    && newVersion > oldVersion) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_RESULT, OPERATING_FW_UPDATE);
                    receiver.send(STATUS_OPERATING, bundle);
                }

                int ret = 0;

                try {
                    ret = device.updataFW(readFirmwareBin());
                } catch (OBDConnectException e) {
                    device.closeConnection();
                    IxlaDexLog.ew(
                            "CONNECT",
                            e.getMessage(),
                            e);
                    IxlaDexLog.ew("CONNECT", "updataFW TIMEOUT");
                    if (receiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                        receiver.send(STATUS_FAILED, bundle);
                    }
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_UPDATA_ROM_FAILED);
                    IxlaDexLog.dw("CONNECT", "OBDIntentService::updateFW():: updataFW failed");
                    return false;
                }
                if (ret != 0) {
                    if (receiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(EXTRA_ERROR, FW_UPDATE_EXCEPTION);
                        receiver.send(STATUS_FAILED, bundle);
                    }
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_UPDATA_ROM_FAILED);
                    IxlaDexLog.dw("CONNECT", "OBDIntentService::updateFW():: updataFW failed");
                    return false;
                } else {
                    // A successful upload is followed by a 3 s wait and the saved update time and
                    // version; unlike updateFW2, no PIN is resent here.
                    SystemClock.sleep(3 * 1000);

                    GlobalConfigHelper.putLong("obd_update_time_key",
                            System.currentTimeMillis());

                    GlobalConfigHelper.putFloat("OBD_CURRENT_FW_VERSION",
                            OBDVersionHelper.getLocalFWVersionFloat1G());
                    GlobalConfigHelper.commit();
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_UPDATA_ROM_SUCCESS);

                }
            }

        } catch (OBDConnectException e1) {
            IxlaDexLog.ew(
                    "CONNECT",
                    e1.getMessage(),
                    e1);

            device.closeConnection();
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return false;
        }

        return true;
    }

    /**
     * Auto connect when the app returns: an already connected device only stops auto-connect
     * polling and reports success. Otherwise connect, prepareOBD, look up a stored key, resend the
     * PIN, updateFW2, oil price, init with an OPERATING_INIT_DEVICE notice, then start pollers for
     * the current view. No passing key closes the socket and stops auto-connect polling.
     */
    private void backAutoConnect(ResultReceiver receiver) {

        OBDDevice device = OBDManager.getInstance().getDevice();
        if (device == null) {
            return;
        }

        if (device.isConnected()) {
            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();

            IxlaDexLog.d("CONNECT", "OBDIntentService::mDevice.isConnected() return ");
            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
            return;
        }

        // Connects without closing first, unlike buildProtocolConnection2 and rebuildConnection.
        boolean isConnected = device.connect(getApplicationContext());

        if (!isConnected) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }

        boolean tag = prepareOBD(receiver, device);
        if (!tag) return;

        IxlaDexLog.d("CONNECT", "OBDIntentService::isPassSecretKeyCheck():: before");

        boolean isPass = false;

        try {
            isPass = isPassPinCheck2();
        } catch (OBDConnectException e) {
            IxlaDexLog.ew(
                    "CONNECT",
                    e.getMessage(),
                    e);

            device.closeConnection();
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }
        if (isPass) {
            try {
                // 重连Socket，需要重新发OBD密钥
                device.checkSecretKey(device.getPIN());
            } catch (OBDConnectException e) {
                IxlaDexLog.ew(
                        "CONNECT",
                        e.getMessage(),
                        e);

                device.closeConnection();
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                return;
            }

            if (!updateFW2(receiver, device)) {
                return;
            }

            doNothing();

            applyOilPrice();

            // Tells the caller that init is about to run, as init can take a while.
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_RESULT, OPERATING_INIT_DEVICE);
                receiver.send(STATUS_OPERATING, bundle);
            }

            try {
                device.init();
            } catch (OBDConnectException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
                device.closeConnection();
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_INIT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                return;
            }

            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();

            // With the instant view showing, fast instant polling and realtime polling start and a
            // finished history sync is reset; otherwise only history sync polling starts.
            if (OBDManager.getInstance().isInstantViewShowing()) {
                OBDManager.getInstance().getInstantDataPoller().setPollingInterval(INSTANT_DATA_POLLING_INTERVAL);
                OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());

                if (OBDManager.getInstance().getHistoryDataPoller().isSyncFinished()) {
                    OBDManager.getInstance().getHistoryDataPoller().resetSyncStage2();
                }

                OBDManager.getInstance().startRealtimePolling(getApplicationContext());
            } else {
                OBDManager.getInstance().startHistoryDataReadPolling(getApplicationContext());
            }

            OBDManager
                    .getInstance()
                    .getVocDataPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getVocDataPoller().startPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getTPMSPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);

            OBDManager.getInstance().getTPMSPoller().startPolling(getApplicationContext());

            OBDManager.getInstance().startTroubleCodeReadPolling(getApplicationContext());

            ConnectionStateBroadcast
                    .getInstance()
                    .sendConnectionState(
                            getApplicationContext(),
                            ConnectionStateBroadcast.CONNECTION_STATE_CONNECTED);
            AutoFullScreenHelper.getInstance().enableOpenState();

            StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_PROTOCOL_CONNECT_SUCCESS);

            ReportUtil.reportData();

            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            device.closeConnection();//关闭Socket连接

            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();//停止自动连接
            /*
             * 连接失败处理
			 */
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_NO_USABLE_SECRET_KEY);
                receiver.send(STATUS_FAILED, bundle);
            }
        }
        IxlaDexLog.d("CONNECT", "OBDIntentService::isPassSecretKeyCheck():: end");
    }

    /**
     * Second auto-connect step: opens no socket itself and goes straight to prepareOBD on the
     * current device connection. It then reads SN hash and hardware version, looks up a stored
     * key, runs updateFW2, oil price and init, and starts pollers for the current view. No passing
     * key closes the socket and stops auto-connect polling.
     */
    private void autoConnect(ResultReceiver receiver) {
        IxlaDexLog.d("CONNECT", "OBDIntentService::autoConnect2()::begin ");
        OBDDevice device = OBDManager.getInstance().getDevice();

        if (device == null) {
            return;
        }

        boolean tag = prepareOBD(receiver, device);
        if (!tag) return;

        IxlaDexLog.d("CONNECT", "OBDIntentService::autoConnect2::isPassPinCheck():: before");

        boolean isPass = false;
        try {
            device.readSNMD5();
            device.readHWVersion();
            isPass = isPassPinCheck2();
            IxlaDexLog.d("CONNECT", "OBDIntentService::autoConnect2()::isPassPinCheck::isPass = " + isPass);
        } catch (OBDConnectException e) {
            IxlaDexLog.ew(
                    "CONNECT",
                    e.getMessage(),
                    e);

            device.closeConnection();
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }

            return;
        }
        if (isPass) {

            if (!updateFW2(receiver, device)) {
                return;
            }

            doNothing();

            applyOilPrice();

            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_RESULT, OPERATING_INIT_DEVICE);
                receiver.send(STATUS_OPERATING, bundle);
            }

            // Init failure closes the device and replies ERROR_INIT_FAILED; the pollers below are
            // not started.
            try {
                device.init();
            } catch (OBDConnectException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);

                device.closeConnection();
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_ERROR, ERROR_INIT_FAILED);
                    receiver.send(STATUS_FAILED, bundle);
                }
                return;
            }

            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();

            // Same view choice as backAutoConnect, except that the non-instant branch also starts
            // state-check polling before history sync.
            if (OBDManager.getInstance().isInstantViewShowing()) {

                OBDManager.getInstance().getInstantDataPoller().setPollingInterval(INSTANT_DATA_POLLING_INTERVAL);

                OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());

                if (OBDManager.getInstance().getHistoryDataPoller().isSyncFinished()) {
                    OBDManager.getInstance().getHistoryDataPoller().resetSyncStage2();
                }

                OBDManager.getInstance().startRealtimePolling(getApplicationContext());
            } else {
                OBDManager.getInstance().startCheckStatePolling(getApplicationContext());

                OBDManager.getInstance().startHistoryDataReadPolling(getApplicationContext());
            }

            OBDManager
                    .getInstance()
                    .getVocDataPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);
            OBDManager.getInstance().getVocDataPoller().startPolling(getApplicationContext());

            OBDManager
                    .getInstance()
                    .getTPMSPoller()
                    .setPollingInterval(VOC_DATA_POLLING_INTERVAL);
            OBDManager.getInstance().getTPMSPoller().startPolling(getApplicationContext());

            OBDManager.getInstance().startTroubleCodeReadPolling(getApplicationContext());

            ConnectionStateBroadcast
                    .getInstance()
                    .sendConnectionState(
                            getApplicationContext(),
                            ConnectionStateBroadcast.CONNECTION_STATE_CONNECTED);
            AutoFullScreenHelper.getInstance().enableOpenState();

            StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_PROTOCOL_CONNECT_SUCCESS);

            ReportUtil.reportData();

            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            device.closeConnection();//关闭Socket连接

            OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();//停止自动连接
            /*
             * 连接失败处理
			 */
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_NO_USABLE_SECRET_KEY);
                receiver.send(STATUS_FAILED, bundle);
            }
        }
        IxlaDexLog.d("CONNECT", "OBDIntentService::isPassSecretKeyCheck():: end");
    }

    /**
     * Empty; the calls to it between the firmware step and init have no effect.
     */
    private void doNothing() {
    }

    /**
     * Sets the device's oil price from the default stored record's car oil number. Without a
     * record or car info nothing changes and the device keeps its previous price.
     */
    private void applyOilPrice() {
        OBDDevice device = OBDManager.getInstance().getDevice();

        OBDBasicInfo info = null;
        if (obdCarProviderHelper != null) {
            info = obdCarProviderHelper.getOBDDefaultInfo(this);
        }

        if (info != null && info.mCarInfo != null) {
            // mOilNum must be a decimal integer string, such as the "93" written by parseCarInfo;
            // OilHelper maps that grade to a price.
            device.setOilPrice(OilHelper.getPrice(Integer.parseInt(info.mCarInfo.mOilNum)));
            IxlaDexLog.d("RESETOBD", "getOilPrice():" + device.getOilPrice());
        }
    }

    /**
     * Finds a stored key for the connected device by its SN hash and tries it. A record under
     * CACHE_UID is preferred over one under the logged-in uid; on a pass the SN is set and the
     * record is saved for the current user. Returns false when nothing matches or the device
     * rejects the key.
     */
    private boolean isPassPinCheck2() throws OBDConnectException {
        OBDDevice device = OBDManager.getInstance().getDevice();

        List<OBDBasicInfo> data = findOBDInfosBySNMD5(device.getSNMD5());

        if (data == null || data.size() <= 0) {
            return false;
        }

        OBDBasicInfo defaultInfo = null;
        OBDBasicInfo normalInfo = null;

        UserAccountManager uam = UserAccountManager.getInstance();
        long uid = uam.getUID();

        // If several records share a uid, the last one in the list wins.
        for (OBDBasicInfo o : data) {
            defaultInfo = OBDCarProviderConfigs.CACHE_UID == o.mUid ? o : defaultInfo;
            normalInfo = uid == o.mUid ? o : normalInfo;
        }

        boolean isPass = false;
        if (defaultInfo != null) {
            isPass = device.checkSecretKey(defaultInfo.mSecretKey);
            if (isPass) {

                device.setSN(defaultInfo.mSN);

                if (normalInfo == null) {

                    // Example: a cache record passes and the user with uid 42 has no record, so
                    // the record is re-inserted with mUid 42 and deleteOBDInfo is called with 42
                    // and CACHE_UID; the command below then carries uid 42.
                    defaultInfo.mUid = uid;
                    obdCarProviderHelper.insertOBDInfo(getApplicationContext(), defaultInfo);

                    obdCarProviderHelper.deleteOBDInfo(getApplicationContext(), uid,
                            OBDCarProviderConfigs.CACHE_UID);
                }

                new UpdateOBDInfoCommand(defaultInfo).execute();
            }

        } else if (normalInfo != null) {
            // Used only when no cache record exists; on a pass it becomes the default record.
            isPass = device.checkSecretKey(normalInfo.mSecretKey);

            if (isPass) {

                device.setSN(normalInfo.mSN);

                obdCarProviderHelper.updateOBDDefaultInfo(getApplicationContext(),
                        normalInfo);

                obdCarProviderHelper.deleteOBDInfo(getApplicationContext(), uid,
                        OBDCarProviderConfigs.CACHE_UID);

                new UpdateOBDInfoCommand(normalInfo).execute();
            }
        }
        return isPass;
    }

    /**
     * Returns the stored records for the device whose SN hashes to snMD5, or null for an empty
     * hash or no stored records. Each stored SN is hashed with EncryptJNI md5 and compared to the
     * device's hash; the first match gives the plain SN used in the second query.
     */
    private List<OBDBasicInfo> findOBDInfosBySNMD5(String snMD5) {
        if (TextUtils.isEmpty(snMD5)) {
            return null;
        }
        List<OBDBasicInfo> list = obdCarProviderHelper.getOBDInfo(getApplicationContext(), -1, null);
        if (list == null || list.size() == 0) {
            return null;
        }

        String sn = null;

        for (OBDBasicInfo o : list) {
            if (snMD5.equals(EncryptJNI.getInstance().md5(o.mSN))) {
                sn = o.mSN;
                break;
            }
        }

        // If no SN matched, sn stays null and this query repeats the first call's arguments.
        return obdCarProviderHelper.getOBDInfo(getApplicationContext(), -1, sn);
    }

    /**
     * One instant-data poll. Does nothing while the device is not connected or returns no data. In
     * fast polling it watches for a route end; in slow polling it watches for a route restart.
     * Each pass checks protocol status and drives the history sync.
     */
    private void readInstantData() throws OBDConnectException {
        IxlaDexLog.i("ID", "OBDIntentService::readInstantData");
        OBDDevice d = OBDManager.getInstance().getDevice();
        if (d == null || !d.isConnected()) {
            return;
        }

        InstantData intantData = d.getInstantData(getApplicationContext());
        if (intantData == null) {
            IxlaDexLog.d("ID", "OBDIntentService::readInstantData::intantData = null");
            return;
        }

        // Fast polling: a route end checks protocol status, slows polling to 2000 ms, resets the
        // sync stage and starts history sync; a status of -2 stops instant polling altogether.
        if (OBDManager.getInstance().getInstantDataPoller().isFastPolling()) {
            if (intantData.isRouteEnd()) {
                int result = d.checkProtocolStatus(getApplicationContext());

                OBDManager.getInstance().getInstantDataPoller().setPollingInterval(2000);

                OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());

                HistoryDataSyncManager manager = OBDManager.getInstance().getHistoryDataPoller();
                manager.resetSyncStage2();

                if (-2 == result) {
                    OBDManager.getInstance().stopInstantDataReadPolling();
                }
                readHistoryData(true);
            }

            // Only samples taken in fast polling feed training and are stored.
            OBDManager.getInstance().trainWithInstantData(intantData);

            IxlaDexLog.d("ID", "OBDIntentService::readInstantData："
                    + "：intantData = " + intantData.toString());

            obdProviderHelper.updateInstantData(getApplicationContext(), intantData);
        } else {
            // Slow polling: a sample that is not a route end returns polling to 500 ms; status -2
            // stops it, and history sync continues either way.
            int result = d.checkProtocolStatus(getApplicationContext());

            if (!intantData.isRouteEnd()) {
                OBDManager.getInstance().getInstantDataPoller().setPollingInterval(INSTANT_DATA_POLLING_INTERVAL);
                OBDManager.getInstance().startInstantDataReadPolling(getApplicationContext());
            }
            if (-2 == result) {
                OBDManager.getInstance().stopInstantDataReadPolling();
            }
            readHistoryData(false);
        }

    }

    /**
     * One state-check poll on a connected device. With the protocol ready, a sample that reports
     * protocol failure rechecks status: -1 sets state 101 and -2 stops the polling. Without it, a
     * status of 0 sets state 100 and -2 stops the polling.
     */
    private void checkState() throws OBDConnectException {
        IxlaDexLog.i("ID", "OBDIntentService::checkState");
        OBDDevice d = OBDManager.getInstance().getDevice();
        if (d == null || !d.isConnected()) {
            return;
        }

        if (OBDManager.getInstance().getStateCheckPollingManager().isProtocolReady()) {

            InstantData intantData = d.getInstantData(getApplicationContext());
            if (intantData == null) {
                IxlaDexLog.d("ID", "OBDIntentService::checkState::intantData = null");
                return;
            }

            if (intantData.isProtocolFailed()) {
                int result = d.checkProtocolStatus(getApplicationContext());

                if (-1 == result) {
                    OBDManager.getInstance().getStateCheckPollingManager().setState(101);
                } else if (-2 == result) {
                    OBDManager.getInstance().stopCheckStatePolling();
                }
            }

            IxlaDexLog.d("ID", "OBDIntentService::checkState："
                    + "：intantData = " + intantData.toString());

        } else {
            int result = d.checkProtocolStatus(getApplicationContext());

            if (result == 0) {
                OBDManager.getInstance().getStateCheckPollingManager().setState(100);
            } else if (-2 == result) {
                OBDManager.getInstance().stopCheckStatePolling();
            }
        }
    }


    /**
     * Advances the history sync one step; once sync is finished it stops history polling instead.
     * isFromInstantData is passed through to startSync and is true only when called after a route
     * end in fast polling.
     */
    private void readHistoryData(boolean isFromInstantData)
            throws OBDConnectException {
        IxlaDexLog.i("HD", "OBDIntentService::readHistoryData");
        OBDDevice device = OBDManager.getInstance().getDevice();
        if (device == null || !device.isConnected()) {
            return;
        }

        HistoryDataSyncManager syncManager = OBDManager.getInstance().getHistoryDataPoller();

        if (syncManager.isSyncFinished()) {
            IxlaDexLog.i("HD", "OBDIntentService::readHistoryData："
                    + "：isSyncFinish ");
            OBDManager.getInstance().stopHistoryDataReadPolling();
        } else {
            syncManager.startSync(getApplicationContext(), isFromInstantData);
        }
    }

    /**
     * Reads trouble codes from a connected device whose protocol status is 0. A null list fails
     * with ERROR_PROTECOL_STATUS_FAILED, an empty list resets the manager state and replies
     * success, and a non-empty list goes to the manager with the receiver and the manual flag.
     */
    private void readTroubleCode(ResultReceiver receiver, Intent intent) throws OBDConnectException {
        IxlaDexLog.i("TC", "OBDIntentService::readTroubleCode");
        OBDDevice d = OBDManager.getInstance().getDevice();

        if (d == null || !d.isConnected()) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }

        // Any nonzero protocol status fails the request before codes are read.
        int protocal = d.checkProtocolStatus(getApplicationContext());

        if (protocal != 0) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_PROTECOL_STATUS_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }

        TroubleCodeManager troubleCodeManager = OBDManager.getInstance().getTroubleCodeManager();

        List<TroubleCode> troubleCode = d.getTroubleCode();

        boolean isManual = intent.getBooleanExtra(EXTRA_IS_MANUAL, false);
        IxlaDexLog.d("OBDIntentService", "OBDIntentService::readTroubleCode::isManual = " + isManual);
        if (troubleCode == null) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_PROTECOL_STATUS_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
        } else if (troubleCode.size() == 0) {
            IxlaDexLog.d("OBDIntentService", "OBDIntentService::readTroubleCode::null == troubleCode || troubleCode.size() == 0");

            troubleCodeManager.resetState();

            if (receiver != null) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            // The manager gets the receiver, so the reply for a non-empty list comes from it.
            troubleCodeManager.processTroubleCode(troubleCode, receiver, isManual);
        }
    }

    /**
     * Reads VOC data through the VOC poller when one exists; no reply is sent.
     */
    private void readVocData() throws OBDConnectException {

        IxlaDexLog.i("VOC", "OBDIntentService::readVOC");

        VocDataReader vocReader = OBDManager.getInstance().getVocDataPoller();

        if (vocReader != null) {
            vocReader.readData(getApplicationContext());
        }
    }

    /**
     * Reads TPMS data through the TPMS poller, which gets the receiver and sends any reply.
     */
    private void readTpmsData(ResultReceiver receiver) throws OBDConnectException {
        TpmsDataReader tpmsReader = OBDManager.getInstance().getTPMSPoller();
        if (tpmsReader != null) {
            tpmsReader.readData(getApplicationContext(), receiver);
        }
    }

    /**
     * Logs the time since the previous call and hands processing to the fusion manager when one
     * exists. Example: calls at 10 000 ms and 10 500 ms log 500 ms; the first call after start
     * logs the full clock value, since lastFusionDataTime starts at 0.
     */
    private void getFusionData(ResultReceiver receiver) throws OBDConnectException {
        long now = System.currentTimeMillis();
        long duration = now - lastFusionDataTime;
        ParkTraceLog.getInstance().logOBD("get fustiondata duration " + duration + "ms");
        lastFusionDataTime = now;

        FusionManager fusionManager = OBDManager.getInstance().getFusionManager();
        if (fusionManager != null) {
            fusionManager.processFusionData(getApplicationContext());
        }
    }

    /**
     * Static, so it is shared across service instances and survives the service being recreated in
     * the same process.
     */
    private static long lastFusionDataTime = 0;

    /**
     * Needs a connected device, else fails with ERROR_SOCKET_CONNECT_FAILED; otherwise the
     * device's boolean result becomes STATUS_SUCCESS or STATUS_FAILED.
     */
    private void stopFusion(ResultReceiver receiver) throws OBDConnectException {
        OBDDevice d = OBDManager.getInstance().getDevice();
        if (d == null || !d.isConnected()) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }
        boolean result = d.stopFusion();
        if (receiver != null) {
            if (result) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            } else {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        }
    }

    /**
     * Same checks and replies as stopFusion, but starts fusion on the device.
     */
    private void startFusion(ResultReceiver receiver) throws OBDConnectException {
        OBDDevice d = OBDManager.getInstance().getDevice();
        if (d == null || !d.isConnected()) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }
        boolean result = d.startFusion();
        if (receiver != null) {
            if (result) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            } else {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        }
    }

    /**
     * Needs a connected device. The device value -1 means failure; any other value is returned as
     * a double under EXTRA_RESULT.
     */
    private void getPressure(ResultReceiver receiver) throws OBDConnectException {
        OBDDevice d = OBDManager.getInstance().getDevice();
        if (d == null || !d.isConnected()) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }

        double result = d.getPressure();

        IxlaDexLog.i("FUSION", "OBDIntentService::getPressHeight result = " + result);

        if (receiver != null) {
            if (result == -1) {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            } else {
                Bundle bundle = new Bundle();
                bundle.putDouble(EXTRA_RESULT, result);
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }

    /**
     * Same as getPressure but for the height delta: -1 means failure, any other value goes under
     * EXTRA_RESULT.
     */
    private void getDeltaHeight(ResultReceiver receiver) throws OBDConnectException {
        OBDDevice d = OBDManager.getInstance().getDevice();
        if (d == null || !d.isConnected()) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR, ERROR_SOCKET_CONNECT_FAILED);
                receiver.send(STATUS_FAILED, bundle);
            }
            return;
        }

        double result = d.getDeltaHeight();

        IxlaDexLog.i("FUSION", "OBDIntentService::getPressHeight result = " + result);

        if (receiver != null) {
            if (result == -1) {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            } else {
                Bundle bundle = new Bundle();
                bundle.putDouble(EXTRA_RESULT, result);
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }

}
