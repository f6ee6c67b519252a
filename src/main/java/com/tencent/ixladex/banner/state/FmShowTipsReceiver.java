/*
 * Listens for "FM_STATE_SHOW_TIPS_ACTION" broadcasts and only sets
 * MapStateCarService.showTipsOnResume, leaving the tips to whatever reads that flag. Other actions
 * and null intents are ignored.
 */
package com.tencent.ixladex.banner.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FmShowTipsReceiver extends BroadcastReceiver {
    final MapStateCarService carService;
    FmShowTipsReceiver(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("FM_STATE_SHOW_TIPS_ACTION".equals(action)) {
                carService.showTipsOnResume = true;
            }
        }
    }
}
