/*
 * Receives OBD connection state changes and, whatever the new state, asks MapStateCarService to
 * refresh its OBD device entry.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver;

class ConnectionStateReceiver extends ConnnectionStateBroadcastReceiver {
    final MapStateCarService carService;
    ConnectionStateReceiver(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onConnectionStateChanged(int state) {
        carService.refreshObdEntry();// 刷新obd设备入口ui
    }
}
