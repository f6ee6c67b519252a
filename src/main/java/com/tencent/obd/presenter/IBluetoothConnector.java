/*
 * Receives the Bluetooth device that BuletoothSettingsPresenter has chosen to connect to.
 */
package com.tencent.obd.presenter;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothConnector {

	void onConnect(BluetoothDevice device);
}
