/*
 * Bound-service callback that, once the OBD service connects, casts its binder to
 * OBDAutoConnectService.LocalBinder and starts automatic connecting; disconnection triggers no
 * action.
 */
package com.tencent.ixladex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.obd.core.connect.OBDAutoConnectService;

class ObdServiceConnection implements ServiceConnection {

    final MapActivity activity;

    ObdServiceConnection(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        ((OBDAutoConnectService.LocalBinder)service).startAutoConnect();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
