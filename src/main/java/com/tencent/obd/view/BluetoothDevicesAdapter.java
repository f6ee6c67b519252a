/*
 * Feeds the activity's Bluetooth device list to a list view, one row per device, and fills in each
 * device's name. The adapter keeps no copy of its own and reads activity.devices on every call, so
 * changes to that list show up on the next getCount or getView.
 */
package com.tencent.obd.view;

import com.tencent.ixladex.R;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BluetoothDevicesAdapter extends BaseAdapter {
	final BluetoothDevicesListActivity activity;
	
	BluetoothDevicesAdapter(BluetoothDevicesListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getItem and getView are not reached while
		// devices is null.
		if(activity.devices != null && activity.devices.size() > 0) {
			return activity.devices.size();
		}
		
		return 0;
	}
	
	@Override
	public Object getItem(int position) {
		// Has no bounds or null check of its own, so position must come from within the count
		// reported by getCount.
		return activity.devices.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an id follows the position rather than the device
		// when the list changes order.
		return position;
	}
	
	@Override
	public View getView(int position, View converView, ViewGroup parentView) {
		DeviceViewHolder holder = null;
		
        // A new row is inflated and its child views are cached in a DeviceViewHolder stored as the
        // view's tag. A recycled row takes the holder back from its tag and skips the findViewById
        // lookups.
        if(converView == null) {
        	holder = new DeviceViewHolder(this);
        	converView = LinearLayout.inflate(activity.getContext(), R.layout.bluetooth_devices_list_item, null);
        	holder.name = (TextView)converView.findViewById(R.id.name);
        	holder.icon = (ImageView)converView.findViewById(R.id.icon);
        	holder.status = (ImageView)converView.findViewById(R.id.status);
        	converView.setTag(holder);
        } else {
        	holder = (DeviceViewHolder)converView.getTag();
        }
        
        // A null device or name clears the recycled row's previous text.
        if(activity.devices.get(position) != null && activity.devices.get(position).getName() != null) {
        	holder.name.setText(activity.devices.get(position).getName());
        } else {
        	holder.name.setText("");
        }
        
        return converView;
	}
}
