/*
 * Runnable that starts three services from the activity: the app upgrade service through its own
 * intent factory with a true flag, then the OBD update service and the car info update service.
 */
package com.tencent.ixladex;

import android.content.Intent;

import com.tencent.ixladex.upgrade.AppUpgradeService;
import com.tencent.ixladex.upgrade.CheckCarInfoUpdateService;
import com.tencent.ixladex.upgrade.UpdateOBDService;

class StartServicesTask implements Runnable{
    final MapActivity activity;

    StartServicesTask(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
      	Intent appUpgradeService_QQ = AppUpgradeService.getIntentToMe(activity, true);
        activity.startService(appUpgradeService_QQ);
        
        activity.startService(new Intent(activity, UpdateOBDService.class));

        activity.startService(new Intent(activity, CheckCarInfoUpdateService.class));

    }
    
}
