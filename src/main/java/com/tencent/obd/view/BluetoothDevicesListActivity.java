/*
 * Lets the user pick a Bluetooth device from a list that arrives through refreshData, and returns
 * the chosen device to the caller as an activity result. A BluetoothListPresenter is created and
 * initialised in onCreate, asked to refresh on every resume and destroyed with the activity. A tap
 * stores the device under an extra that getResultDevice reads back, remembers its name in a static
 * field, and finishes.
 */
package com.tencent.obd.view;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.ixladex.R;
import com.tencent.obd.presenter.BluetoothListPresenter;

import java.util.List;

public class BluetoothDevicesListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, IRefreshDataView<List<BluetoothDevice>>  {

    private ListView listView;
    private BluetoothDevicesAdapter adapter;
    List<BluetoothDevice> devices;
    private BluetoothListPresenter presenter;
    private View cancelView;
    /**
     * Static, so the last chosen name is shared by all instances and outlives the activity for the
     * life of the process.
     */
    private static String cacheDeviceName = null;
    
    public static void setCacheDeviceName(String name) {
        cacheDeviceName = name;
    }
    
    public static String getCacheDeviceName() {
        return cacheDeviceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bluetooth_devices_list_activity);
        
        listView = (ListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        
        cancelView = findViewById(R.id.c_back);
        cancelView.setOnClickListener(this);
        
        /** set presenter */
        presenter = new BluetoothListPresenter(this);
        presenter.init();
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshData();
    }



    /** 提供调用接口获取返回的device */
    public static BluetoothDevice getResultDevice(Intent data) {
        // Null data, such as from a back press where no result was set, yields null.
        if (data == null) {
            return null;
        }

        // The key must match the one written in onItemClick.
        return data.getParcelableExtra("com.tencent.obd.view.BluetoothDevicesListActivity.EXTRA_DEVICE");
    }
    

    /**
     *说明:	刷新界面   
     * 
     */
    @Override
    public void refreshData(List<BluetoothDevice> data) {
        devices = data;
        
        // The adapter is built only on the first delivery; later lists replace devices and then
        // call notifyDataSetChanged.
        if(adapter == null) {
            adapter = new BluetoothDevicesAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes the list last passed to refreshData.
        BluetoothDevice device = devices.get(position);
        
        if(device != null) {
            // The check icon is shown on the tapped row just before the activity finishes.
            ImageView hookIcon = (ImageView) view.findViewById(R.id.ic_logo);
            hookIcon.setVisibility(View.VISIBLE);
            
            Intent intent = new Intent();
            intent.putExtra("com.tencent.obd.view.BluetoothDevicesListActivity.EXTRA_DEVICE", device);
            setResult(RESULT_OK, intent);
            setCacheDeviceName(device.getName());
            finish();
        }
        
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.c_back: {
            finish();
            break;
        }
        default: {
            
        }}
    }

}
