/*
 * Chooses how to reach a paired OBD device, using request code 3 to enable Bluetooth, 4 for system
 * Bluetooth settings and 2 for BluetoothDevicesListActivity. processConnect branches on adapter
 * state and the number of paired OBD devices. onActivityResult resumes the flow when each of those
 * screens returns. A chosen device is handed to the IBluetoothConnector after the view shows
 * CONNECT_PROGRESS.
 */
package com.tencent.obd.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.connect.BluetoothHelper;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.view.BluetoothDevicesListActivity;
import com.tencent.obd.view.IView;

import java.util.List;

public class BuletoothSettingsPresenter implements IConnectConstant{
	
	private static final String TAG = BuletoothSettingsPresenter.class.getSimpleName();
	
	private Object lock = new Object();
	
	private boolean connecting;
	
	private IView view;
	
	private IBluetoothConnector connector;
	
	private BluetoothHelper bluetoothHelper;
	
	private OBDCarProviderHelper carProviderHelper = new OBDCarProviderHelper();
	
	/**
	 * 是否是用户点击操作
	 */
	private boolean fromUser;
	
	private BroadcastReceiver receiver = new AutoConnectReceiver(this);
	
	BuletoothSettingsPresenter(IView view, IBluetoothConnector connector) {
		
		connecting = false;
		this.view = view;
		this.connector = connector;
		bluetoothHelper = new BluetoothHelper();
	}
	
	public void processConnect(boolean fromUser) {
		
		this.fromUser = fromUser;
		// The event is recorded on every call, including the retry made from onActivityResult.
		StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_MANUAL_CONNECT);
		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processConnect::begin");
		if (!bluetoothHelper.isEnabled()) {
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			view.onNavigateForResult(enableBtIntent, 3);
		} else {
			List<BluetoothDevice> devices = bluetoothHelper.getPairedOBDDevices();
			if (devices == null || devices.size() == 0) {
				Intent mesIntent = new Intent(
						Settings.ACTION_BLUETOOTH_SETTINGS);
				view.onNavigateForResult(mesIntent, 4);
			} else if (devices != null && devices.size() > 1) {
				if (bluetoothHelper.isPaired(BluetoothDevicesListActivity.getCacheDeviceName())) {
					view.onStartProgress(CONNECT_PROGRESS);
					IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processConnect::mView.startProgress(CONNECT_PROGRESS)");
					connector.onConnect(bluetoothHelper.getBluetoothDevice(BluetoothDevicesListActivity.getCacheDeviceName()));
				} else {
					Intent selectCarIntent = new Intent(view.getContext(), BluetoothDevicesListActivity.class);
					view.onNavigateForResult(selectCarIntent, 2);
				}
			} else {
				//如果是用户点击操作，判断用户绑定数据库列表是否包含当前所选车辆设备，如果不包含，则需要重新配对车辆
				if (fromUser && !carProviderHelper.hasDeviceNameInCacheList(view.getContext(), devices.get(0).getName())) {
					view.onStartProgress(CONNECT_NEW_DEVICE);
					IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processConnect::mView.startProgress(CONNECT_PROGRESS)");
				} else {
					view.onStartProgress(CONNECT_PROGRESS);
					IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processConnect::mView.startProgress(CONNECT_PROGRESS)");
					connector.onConnect(devices.get(0));	
				}
			}
		}
	}
	
	/**
	 * Connects to the first paired OBD device without checking; the list must be non-null and
	 * non-empty, or this throws.
	 */
	public void goConnect() {
		List<BluetoothDevice> devices = bluetoothHelper.getPairedOBDDevices();
		view.onStartProgress(CONNECT_PROGRESS);
		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processConnect::mView.startProgress(CONNECT_PROGRESS)");
		connector.onConnect(devices.get(0));
	}
	
	public void processBTSettingsResult() {
		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processBTSettingsResult::begin");
		// Zero paired devices does nothing here, and a disabled adapter skips everything.
		if (bluetoothHelper.isEnabled()) {
			List<BluetoothDevice> devices = bluetoothHelper.getPairedOBDDevices();
			if (devices != null && devices.size() > 1) {
				Intent selectCarIntent = new Intent(view.getContext(), BluetoothDevicesListActivity.class);
				view.onNavigateForResult(selectCarIntent, 2);
			} else if (devices != null && devices.size() == 1) {
				view.onStartProgress(CONNECT_PROGRESS);
				IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::processConnect::mView.startProgress(CONNECT_PROGRESS)");
				connector.onConnect(devices.get(0));
			}
		}
	}
	
	/**
	 * 接收Activity返回信息
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the request to enable Bluetooth returns
		if (requestCode == 3) {
			// Re-runs processConnect with the fromUser value saved by the first call.
			if (resultCode == Activity.RESULT_OK) {
				IxlaDexLog.d(TAG, "onActivityResult::REQUEST_ENABLE_BT OK");
				processConnect(fromUser);
			}
		}
		
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				 BluetoothDevice device = BluetoothDevicesListActivity.getResultDevice(data);
				 // A selected but unbonded device sends the user to system settings, whose return
				 // (code 4) goes to processBTSettingsResult.
				 if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
					 view.onStartProgress(CONNECT_PROGRESS);
					 connector.onConnect(device);
				 }else {
					 Intent mesIntent = new Intent(
								Settings.ACTION_BLUETOOTH_SETTINGS);
					 view.onNavigateForResult(mesIntent, 4);
				 }
			}
		}
		
		// Unlike codes 3 and 2, the result code is ignored, since the paired list is read again in
		// any case.
		if (requestCode == 4) {
			processBTSettingsResult();
		}
	}

}
