/*
 * Caches one Bluetooth list row's child views so that a recycled row skips the view lookups. The
 * adapter field ties the holder to its owner.
 */
package com.tencent.obd.view;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceViewHolder {
	ImageView icon;
	TextView name;
	ImageView status;
	final BluetoothDevicesAdapter adapter;
	
	DeviceViewHolder(BluetoothDevicesAdapter adapter) {
		this.adapter = adapter;
	}
}
