/*
 * Receives drive state changes and refreshes MapStateCarService's OBD device entry, ignoring the
 * state value itself.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.obd.core.device.DriveStateBroadcast.DriveStateBroadcastReceiver;

class DriveStateReceiver extends DriveStateBroadcastReceiver {
    final MapStateCarService carService;
    DriveStateReceiver(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onDriveStateChanged(int state) {
        carService.refreshObdEntry();// 刷新obd设备入口ui
    }
}
