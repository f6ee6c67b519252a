/*
 * Writes the last navigation refresh time to the third simulation text view, and does so only
 * while simulation is enabled.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.sns.util.Utils;

class NavRefreshTimeUpdater implements Runnable{

    final MapActivity activity;
    final long time;

    NavRefreshTimeUpdater(MapActivity activity, long time){
        this.activity = activity;
        this.time = time;
    }
    @Override
    public void run() {

        String refreshstr = "";
        if(NavSimulate.IS_ENABLE_SIMULATE()){
            // A positive time is stored as lastRefreshTime and formatted; zero or a negative value
            // is shown raw, for example navRefresh:0, and leaves lastRefreshTime unchanged.
            if(time>0){
                activity.lastRefreshTime = time;
                refreshstr = Utils.formatTime(time);
                activity.simulateText3.setText("navRefresh:"+refreshstr);
            }else if(time <= 0){
                activity.simulateText3.setText("navRefresh:"+time);
            }
        }
    
}
}
