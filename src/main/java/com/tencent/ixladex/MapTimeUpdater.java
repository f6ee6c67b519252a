/*
 * Writes a map time to the first simulation text view, formatted as a Unix time when positive; in
 * simulation mode a positive time is also stored as serverTime.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.sns.util.Utils;

class MapTimeUpdater implements Runnable{
    final MapActivity activity;
    final long time;

    MapTimeUpdater(MapActivity activity, long time){
        this.activity = activity;
        this.time = time;
    }
    @Override
    public void run() {
        String mapstr = "";
        if(time>0){
            if(NavSimulate.IS_ENABLE_SIMULATE()){
                activity.serverTime  = time;
            }
            mapstr = Utils.formatUnixTime(time);
            activity.simulateText1.setText("map:"+mapstr);
        }else if(time <= 0){
            activity.simulateText1.setText("map:"+time);
        }
    }
    
}
