/*
 * Receives OBD protocol state changes and refreshes MapStateCarService's OBD device entry without
 * using the state value.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.obd.core.device.ProtocolStateBroadcast.ProtocolStateBroadcastReceiver;

class ProtocolStateReceiver extends ProtocolStateBroadcastReceiver {
    final MapStateCarService carService;
    ProtocolStateReceiver(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onProtocolStateChanged(int state) {
        carService.refreshObdEntry(); // 刷新obd设备入口ui
    }
}
