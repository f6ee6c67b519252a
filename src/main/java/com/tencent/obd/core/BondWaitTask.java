package com.tencent.obd.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.ixladex.util.IxlaDexLog;

/**
 * Polls the bond state once a second and calls startAutoConnect2 when the loop ends.
 */
class BondWaitTask implements Runnable {
    final AutoConnectReceiver receiver;
    final BluetoothDevice device;
    final Context context;

    BondWaitTask(AutoConnectReceiver receiver, BluetoothDevice device, Context context) {
        this.receiver = receiver;
        this.device = device;
        this.context = context;
    }

    public void run() {
        while(device.getBondState() != BluetoothDevice.BOND_BONDED){
            // Bluetooth turning off or the device returning to unbonded ends the wait,
            // but startAutoConnect2 is still called; otherwise there is no time limit.
            if (!receiver.autoConnectManager.bluetoothHelper.isEnabled()) {
                break;
            }

            SystemClock.sleep(1000);

            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::BOND_BONDING SLEEP");
            // Checked after the sleep: createBond returns before the state leaves BOND_NONE.
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                break;
            }
        }
        receiver.autoConnectManager.startAutoConnect2(context);
    }
}
