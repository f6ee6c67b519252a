/*
 * Reacts to Bluetooth broadcasts so that an OBD adapter is reconnected whenever no device is
 * connected. When the adapter turns on, it starts autoConnectManager.startAutoConnect2 right away.
 * When discovery finds a device whose name matches the manager's btName, it stops the scan and
 * asks for bonding if the device is unbonded. It then either connects at once, if the device is
 * already bonded, or starts a BondWaitTask thread that polls the bond state and connects when the
 * wait ends.
 */
package com.tencent.obd.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.util.IxlaDexLog;

import java.lang.reflect.Method;

class AutoConnectReceiver extends BroadcastReceiver {
    /**
     * Shared manager; supplies btName, bluetoothHelper, the connection entry point and receiver
     * unregistration.
     */
    final AutoConnectManager autoConnectManager;

    AutoConnectReceiver(AutoConnectManager autoConnectManager) {
        this.autoConnectManager = autoConnectManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All broadcasts are ignored while a device is connected, so neither a state change nor a
        // scan result can start a second connection.
        if(OBDManager.getInstance().isDeviceConnected()){
            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::isDeviceConnected():: return");
            return;
        }
        BluetoothDevice mBluetoothDevice;
        String action = intent.getAction();

        if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_STATE_CHANGED");
            if (autoConnectManager.bluetoothHelper.isEnabled()) {
                IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_STATE_CHANGED::isEnable()");
                autoConnectManager.startAutoConnect2(context);
            }
        }else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            //A new device was found during discovery
            mBluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::device = " + mBluetoothDevice.getName());
            // The match is an exact name comparison; with btName null, every found device is
            // ignored.
            if (autoConnectManager.btName == null || !autoConnectManager.btName.equals(mBluetoothDevice.getName())) {
                return;
            }
            // Ends the scan as soon as the named device is seen.
            autoConnectManager.bluetoothHelper.cancelDiscovery();

            if (BluetoothDevice.BOND_NONE == mBluetoothDevice.getBondState()) {
                IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::createBond ");
                try {
                    // createBond is called through reflection; any failure unregisters this
                    // receiver and ends handling with no connection attempt.
                    Method creMethod = BluetoothDevice.class.getMethod("createBond");
                    creMethod.invoke(mBluetoothDevice);
                } catch (Exception e) {
                    IxlaDexLog.e("AutoConnect", "AutoConnectManager::BroadcastReceiver::createBond::" + e.getMessage(), e);
                    autoConnectManager.unregisterBluetoothReceiver();
                    return ;
                }
                // createBond normally returns while pairing is still under way, so this branch
                // fires only if the bond completed during the call.
                if (BluetoothDevice.BOND_BONDED == mBluetoothDevice.getBondState()) {
                    IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::BOND_BONDED ");
                    autoConnectManager.startAutoConnect2(context);
                }
            }

            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::device.getBondState() = " + mBluetoothDevice.getBondState());

            // Any state other than bonded, such as BOND_BONDING, hands off to a BondWaitTask
            // thread that polls once per second and then calls startAutoConnect2.
            if (BluetoothDevice.BOND_BONDED != mBluetoothDevice.getBondState()) {
                IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::BOND_BONDING ");
                new Thread(new BondWaitTask(this, mBluetoothDevice, context)).start();
            }
        }
    }
}
