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
            // Bluetooth turning off ends the wait, but startAutoConnect2 is still called;
            // otherwise there is no time limit.
            if (!receiver.autoConnectManager.bluetoothHelper.isEnabled()) {
                break;
            }

            SystemClock.sleep(1000);

            IxlaDexLog.d("AutoConnect", "AutoConnectManager::BroadcastReceiver::onReceive()::ACTION_FOUND::BOND_BONDING SLEEP");
        }
        receiver.autoConnectManager.startAutoConnect2(context);
    }
}
