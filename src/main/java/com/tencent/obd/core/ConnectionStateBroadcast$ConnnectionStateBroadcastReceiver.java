package com.tencent.obd.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 连接状态 广播 接收器
 */
public abstract class ConnectionStateBroadcast$ConnnectionStateBroadcastReceiver extends BroadcastReceiver {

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
