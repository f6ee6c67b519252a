package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;

/**
 * OBD 连接 状态改变 广播
 *
 */
public class ConnectionStateBroadcast {

    /** 断开 */
    public static final int CONNECTION_STATE_DISCONNECT = 100;

    /** 连接 */
    public static final int CONNECTION_STATE_CONNECTED = 101;

    /** 产生通知时，使用的 本地广播 名称 */
    private static final String ACTION_OBD_CONNECTION_STATE_BROADCAST = "ACTION_OBD_CONNECTION_STATE_BROADCAST";

    /** 连接状态 在广播中的 键 */
    private static final String KEY_CONNECTION_STATE = "KEY_CONNECTION_STATE";

    /** 单例 */
    private volatile static ConnectionStateBroadcast instance;

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully built instance.
     */
    public static ConnectionStateBroadcast getInstance() {
        if (instance == null) {
            synchronized (ConnectionStateBroadcast.class) {
                if (instance == null) {
                    instance = new ConnectionStateBroadcast();
                }
            }
        }

        return instance;
    }

    private ConnectionStateBroadcast() {
    }

    /**
     * 发送结果通知 本地广播
     *
     * @param context         上下文
     * @param connectionState 连接状态
     */
    void sendConnectionState(Context context, int connectionState) {
        // LocalBroadcastManager delivers only to receivers in this process.
        Intent intent = new Intent(ACTION_OBD_CONNECTION_STATE_BROADCAST);
        // This key must match the literal string the receiver reads.
        intent.putExtra(KEY_CONNECTION_STATE, connectionState);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 注册 连接状态 广播 监听器
     *
     * @param context  上下文
     * @param listener 连接状态 广播 监听
     */
    public void registerBroadcastListener(Context context, ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver listener) {
        // Only intents with this action reach the listener.
        LocalBroadcastManager.getInstance(context).registerReceiver(listener,
                new IntentFilter(ACTION_OBD_CONNECTION_STATE_BROADCAST));
    }

    /**
     * 取消注册 连接状态 广播 监听器
     *
     * @param context  上下文
     * @param listener 连接状态 广播 监听
     */
    public void unregisterBroadcastListener(Context context, ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver listener) {
        // Pass the same listener object that was registered, or nothing is removed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(listener);
    }

    /**
     * 连接状态 广播 接收器
     */
    public abstract static class ConnnectionStateBroadcastReceiver extends BroadcastReceiver {

        /**
         * 连接状态 改变
         *
         * @param connectionState 连接状态
         */
        public abstract void onConnectionStateChanged(int connectionState);

        @Override
        public void onReceive(Context context, Intent intent) {
        	if (intent != null) {
        		// A missing extra is treated as disconnected. The literal must match
        		// KEY_CONNECTION_STATE.
        		int connectionState = intent.getIntExtra("KEY_CONNECTION_STATE", ConnectionStateBroadcast.CONNECTION_STATE_DISCONNECT);  
    	
                onConnectionStateChanged(connectionState);
            }
        }
    }
}
