/*
 * Logs a navigation time and writes it to the second simulation text view, formatted as a Unix
 * time when positive.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;

class NavTimeUpdater implements Runnable{
    final MapActivity activity;
    final long time;

    NavTimeUpdater(MapActivity activity, long time){
        this.activity = activity;
        this.time = time;
    }
    @Override
    public void run() {
        String navstr = "";
        Log.d("navdebug", ":nav:"+this.time);
        if(time>0){
            navstr = Utils.formatUnixTime(time);
            activity.simulateText2.setText("nav:"+navstr);
        }else if(time <= 0){
            activity.simulateText2.setText("nav:"+time);
        }
    }
    
}
