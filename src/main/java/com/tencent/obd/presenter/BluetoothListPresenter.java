/*
 * Feeds a Bluetooth device list view. init starts discovery and registers BluetoothStateReceiver
 * for device-found and adapter-state broadcasts. refreshData puts the paired OBD devices from
 * BluetoothHelper first, then the package-visible foundDevices, and pushes the combined list to
 * the view. onDestroy cancels discovery, unregisters the receiver and clears foundDevices.
 */
package com.tencent.obd.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.tencent.obd.core.connect.BluetoothHelper;
import com.tencent.obd.view.IRefreshDataView;

import java.util.ArrayList;
import java.util.List;

public class BluetoothListPresenter {
	
	IRefreshDataView<List<BluetoothDevice>> view;
	
	private BroadcastReceiver receiver;
	
	static final String TAG = BluetoothListPresenter.class.getSimpleName();
	
	List<BluetoothDevice> foundDevices;
	
	BluetoothHelper bluetoothHelper;
	
	public BluetoothListPresenter(IRefreshDataView<List<BluetoothDevice>> view) {
		this.view = view;
		receiver = new BluetoothStateReceiver(this);
		bluetoothHelper = new BluetoothHelper();
	}
	
	public void init() {
		bluetoothHelper.startDiscovery();
		registerReceiver(view.getContext());
	}
	
	/**
	 * Must follow init: Android throws IllegalArgumentException when unregistering a receiver that
	 * was never registered.
	 */
	public void onDestroy() {
		bluetoothHelper.cancelDiscovery();
		unregisterReceiver2(); 
		foundDevices = null;
	}
	
	void unregisterReceiver2() {
		view.getContext().unregisterReceiver(receiver);
	}
	
	private void registerReceiver(Context context) {
	   
        final IntentFilter filter = new IntentFilter();
        
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		//Fired when the local Bluetooth adapter state has changed. 
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
	}
	
	public void refreshData() {

		List<BluetoothDevice> mListData = new ArrayList<BluetoothDevice>();
		// getPairedOBDDevices is called up to three times here, and each call is checked for null
		// and emptiness before its items are added.
		if (bluetoothHelper.getPairedOBDDevices() != null && bluetoothHelper.getPairedOBDDevices().size() > 0) {
			mListData.addAll(bluetoothHelper.getPairedOBDDevices());
		}
		
		if(foundDevices != null && foundDevices.size() > 0){
			mListData.addAll(foundDevices);
		}
		view.refreshData(mListData);
	}

	
}
