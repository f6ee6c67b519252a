package com.tencent.obd.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class TroubleCodeBroadcast$TCBroadcastReceiver extends BroadcastReceiver {
    public abstract void onTroubleCodeCome(int troubleLevel);

    public void onReceive(Context context, Intent intent) {
        int troubleLevel;
        // A null intent is ignored and the callback is not invoked.
        if(intent != null){
            // A broadcast without the extra is reported as TROUBLE_CODE_LEVEL_ONE, not
            // NO_TROUBLE_CODE.
            troubleLevel = intent.getIntExtra("KEY_TROUBLE_LEVEL", TroubleCodeBroadcast.TROUBLE_CODE_LEVEL_ONE);
            onTroubleCodeCome(troubleLevel);
        }
    }
}
