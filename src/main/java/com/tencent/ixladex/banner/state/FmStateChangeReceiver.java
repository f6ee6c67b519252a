/*
 * Turns "FM_STATE_CHANGE_ACTION" broadcasts into a call to onGetToggleStateSuccess on
 * MapStateCarService, passing the open flag and frequency. Other actions and null intents are
 * ignored.
 */
package com.tencent.ixladex.banner.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.obd.core.OBDManager;

class FmStateChangeReceiver extends BroadcastReceiver {
    final MapStateCarService carService;
    
    FmStateChangeReceiver(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("FM_STATE_CHANGE_ACTION".equals(action)) {
                // Missing extras fall back to the toggle's shown position and the OBD manager's
                // current frequency, so a broadcast with no extras re-applies the current state.
                boolean open = intent.getBooleanExtra("isOpen", carService.fmToggle.isToggleOn());
                float fqValue = intent.getFloatExtra("fmValue", OBDManager.getInstance().getFMCurrentValue());
                carService.onGetToggleStateSuccess(open, fqValue);
            }
        }
    }
}
