/*
 * Runs OBD account binding requests away from the main thread. onCreate starts a HandlerThread and
 * a ServiceHandler on its looper. onStartCommand passes each non-null Intent to onStart, which
 * queues it as a message that carries the start id. The handler then calls onHandleIntent on that
 * thread, which sends ACTION_BIND_OBD to bindOBD, and afterwards stops the service for that start
 * id. bindOBD reads the uid extra and either hands it to OBDAccountServiceHelper or reports
 * STATUS_FAILED through the caller's ResultReceiver.
 */
package com.tencent.obd.acount;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

/**
 * 处理 OBD 帐户相关的后台任务的服务
 */
public class OBDAccountService extends Service {

    private final static String TAG = OBDAccountService.class.getSimpleName();
    /**
     * Set once in onCreate; onDestroy quits this looper, which ends the background thread.
     */
    private volatile Looper looper;
    private volatile ServiceHandler handler;
    private OBDAccountServiceHelper helper;

    /**
     * Action： 绑定 OBD
     */
    public static final String ACTION_BIND_OBD = "com.tencent.ixladex.extra.ACTION_CHANGE_UID";

    public static final String EXTRA_RESULT = "com.tencent.ixladex.EXTRA_RESULT";

    /**
     * 绑定操作执行成功
     */
    public static final int STATUS_SUCCESS = 1;
    /**
     * 绑定操作执行失败
     */
    public static final int STATUS_FAILED = 2;
    /**
     * 正在处理中
     */
    public static final int STATUS_OPERATING = 3;

    /** 错误信息 */
    public static final String EXTRA_ERROR = "com.tencent.ixladex.EXTRA_ERROR";

    public static final String EXTRA_RESULT_RECEIVER = "com.tencent.ixladex.extra.RECEIVER";

    public static final String EXTRA_RESULT_SUCCESS = "com.tencent.ixladex.EXTRA_RESULT_SUCCESS";

    public static final String EXTRA_RESULT_FAILED = "com.tencent.ixladex.EXTRA_RESULT_FAILED";

    public static final String EXTRA_UID = "com.tencent.ixladex.EXTRA_UID";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is reached only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IxlaDexLog.i(TAG, "oncreate");
        helper = new OBDAccountServiceHelper();
        // A separate thread keeps the helper's remote and provider calls off the main thread; the
        // second argument is the thread's priority.
        HandlerThread thread = new HandlerThread("OBDAccountService[Normal]", 19);
        thread.start();
        looper = thread.getLooper();
        handler = new ServiceHandler(this, looper);
    }

    @Override
    public void onStart(Intent intent, int startId){
        if (intent != null) {
            String action = intent.getAction();
            Message message = handler.obtainMessage();
            message.arg1 = startId;
            message.obj = intent;
            // Every request uses the same what code, so removeMessages drops any start request
            // still waiting in the queue and only this newest intent is handled; a request that is
            // already running is not affected.
            message.what = 10;
            handler.removeMessages(message.what);
            handler.sendMessage(message);
            IxlaDexLog.d(TAG, "onStart:" + action);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // If the process is killed, the system does not recreate the service for these pending
        // requests.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        looper.quit();
    }

    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        IxlaDexLog.d(TAG,"trace onHandleIntent:" + action);
        if (ACTION_BIND_OBD.equals(action)) {
            bindOBD(intent, receiver);
        }
    }

    private void bindOBD(Intent intent, ResultReceiver receiver) {
        // -1 is also the default for a missing extra, so an absent uid and an explicit -1 are
        // handled the same way: the receiver, if there is one, gets STATUS_FAILED with an empty
        // Bundle.
        long uid = intent.getLongExtra(EXTRA_UID, -1);
        if (-1 == uid) {
            if (null != receiver) {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        } else {
            Log.d("panzz", "bindOBD:"+uid);
            // On this path no status is sent to the receiver; the helper does all its work
            // synchronously on the handler thread.
            helper.bindOBD(uid);
        }
    }
}
