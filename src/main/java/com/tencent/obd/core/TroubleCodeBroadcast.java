/*
 * Sends and receives in-process trouble-level broadcasts through LocalBroadcastManager. A single
 * lazily created instance sends the level as an extra, and subclasses of TCBroadcastReceiver
 * receive it as an int through onTroubleCodeCome.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;

public class TroubleCodeBroadcast {

    public static final int TROUBLE_CODE_LEVEL_ONE = 100;
    public static final int TROUBLE_CODE_LEVEL_TWO = 101;
    public static final int NO_TROUBLE_CODE = 102;

    private static volatile TroubleCodeBroadcast instance;

    /**
     * Double-checked locking; volatile makes a fully built instance visible to other threads.
     */
    public static TroubleCodeBroadcast getInstance(){
        if(instance == null){

            synchronized(TroubleCodeBroadcast.class){
                if(instance == null){
                    instance = new TroubleCodeBroadcast();
                }
            }

        }

        return instance;
    }

    private TroubleCodeBroadcast(){

    }

    void sendTroubleLevelBroadcast(Context context, int troubleLevel){
        Intent intent = new Intent("ACTION_TROUBLE_CODE_BROADCAST");
        intent.putExtra("KEY_TROUBLE_LEVEL", troubleLevel);

        LocalBroadcastManager localMgr = LocalBroadcastManager.getInstance(context);
        // Local broadcasts stay inside this process and reach only receivers registered with
        // LocalBroadcastManager.
        localMgr.sendBroadcast(intent);
    }

    // ==================================================以下是发现故障码广播相关===================================//

    public void registerBroadcastListener(Context context, TroubleCodeBroadcast.TCBroadcastReceiver receiver){
        LocalBroadcastManager localMgr = LocalBroadcastManager.getInstance(context);
        // The filter matches the action used by sendTroubleLevelBroadcast; unregistering needs the
        // same receiver instance.
        localMgr.registerReceiver(receiver, new IntentFilter("ACTION_TROUBLE_CODE_BROADCAST"));
    }

    public void unregisterBroadcastListener(Context context, TroubleCodeBroadcast.TCBroadcastReceiver receiver){
        LocalBroadcastManager localMgr = LocalBroadcastManager.getInstance(context);
        localMgr.unregisterReceiver(receiver);
    }

    public abstract static class TCBroadcastReceiver extends BroadcastReceiver {
        public abstract void onTroubleCodeCome(int troubleLevel);

        public void onReceive(Context context, Intent intent) {
            int troubleLevel;
            // A null Intent produces no callback.
            if(intent != null){
                // A missing extra is reported as TROUBLE_CODE_LEVEL_ONE.
                troubleLevel = intent.getIntExtra("KEY_TROUBLE_LEVEL", TroubleCodeBroadcast.TROUBLE_CODE_LEVEL_ONE);
                onTroubleCodeCome(troubleLevel);
            }
        }
    }
}
