package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.util.IxlaDexLog;

/**
 * Keeps OBDAutoConnectService's listening socket in step with Bluetooth: listens while Bluetooth
 * is on, stops when it goes off, and listens afresh after a box drops its link.
 */
class AutoConnectReceiver extends BroadcastReceiver {
	final OBDAutoConnectService service;

	AutoConnectReceiver(OBDAutoConnectService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		IxlaDexLog.d("AUTO_CONNECT", "AutoConnectReceiver::onReceive action = " + action);
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			if (state == BluetoothAdapter.STATE_ON) {
				service.serverManager.start();
			} else if (state == BluetoothAdapter.STATE_OFF) {
				service.serverManager.stop();
			}
		} else if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			service.serverManager.start();
		}
	}
}
