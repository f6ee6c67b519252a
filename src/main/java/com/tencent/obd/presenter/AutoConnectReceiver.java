/*
 * Logs Bluetooth bond-state changes, but only while no OBD device is connected. When a device is
 * already connected, it returns before reading the intent action. It keeps the settings presenter
 * it was built with but never calls it.
 */
package com.tencent.obd.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.OBDManager;

class AutoConnectReceiver extends BroadcastReceiver {
	
	final BuletoothSettingsPresenter presenter;
	
	AutoConnectReceiver(BuletoothSettingsPresenter p_presenter){
		presenter = p_presenter;
	}
	
	/**
	 * 当接收到广播时调用，然后根据参数 intent 的内容进行判定
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	    if (OBDManager.getInstance().isDeviceConnected()) {
            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::isDeviceConnected()"
                    + ":: return");
            return;
        }
	    String action = intent.getAction();
	    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
	    	IxlaDexLog.d("AutoConnect","AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_STATE_CHANGED");
	    }
	}

}
