/*
 * Feeds Bluetooth broadcasts into a BluetoothListPresenter by reading and writing its
 * bluetoothHelper, view and foundDevices fields directly. If the adapter state changes and
 * Bluetooth is no longer enabled, it destroys the presenter's view. For each discovered device
 * whose name matches an OBD device name, it creates the found list if needed, adds the device when
 * it is new and not already paired, and then has the presenter refresh.
 */
package com.tencent.obd.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.device.OBDDevice;

import java.util.ArrayList;

class BluetoothStateReceiver extends BroadcastReceiver {
	
	final BluetoothListPresenter presenter;
	
	BluetoothStateReceiver(BluetoothListPresenter p_presenter){
		presenter = p_presenter;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			IxlaDexLog.d(BluetoothListPresenter.TAG,"BluetoothListPresenter::BroadcastReceiver::onReceive()::ACTION_STATE_CHANGED");
			if (presenter.bluetoothHelper.isEnabled() == false) {
				IxlaDexLog.d(BluetoothListPresenter.TAG,"BluetoothListPresenter::BroadcastReceiver::onReceive()::ACTION_STATE_CHANGED::isEnable()");
				presenter.view.destroy();
			}
		}
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			IxlaDexLog.d(BluetoothListPresenter.TAG,"BluetoothListPresenter::BroadcastReceiver::onReceive()::ACTION_FOUND::device = "+device.getName());
			if(OBDDevice.isMatchBluetoothName(device.getName())){
				if (presenter.foundDevices == null) {
					presenter.foundDevices = new ArrayList<BluetoothDevice>();
				}
				// Paired devices are left out so they are not listed twice. A null paired list
				// counts as nothing paired.
				if (!presenter.foundDevices.contains(device)
						&& (presenter.bluetoothHelper.getPairedOBDDevices() == null || !presenter.bluetoothHelper.getPairedOBDDevices()
								.contains(device))) {
					presenter.foundDevices.add(device);
				}
				// Refresh runs for every matching discovery, even when the device was not added.
				presenter.refreshData();
			}
		}
	}
}
