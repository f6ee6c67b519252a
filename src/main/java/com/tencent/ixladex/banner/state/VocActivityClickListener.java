/*
 * On click, logs the OBD_BANNER_CLICK_AQI event and opens CarVocActivity from the map activity.
 */
package com.tencent.ixladex.banner.state;

import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.activity.CarVocActivity;

class VocActivityClickListener implements View.OnClickListener {
    final MapStateCarService carService;
    
    VocActivityClickListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onClick(View v) {
        StatServiceUtil.trackEvent(StatisticsKey.OBD_BANNER_CLICK_AQI);
        Intent intent = new Intent(carService.mMapActivity, CarVocActivity.class);
        // FLAG_ACTIVITY_NEW_TASK opens the screen in a new or matching task rather than simply on
        // top of the caller's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        carService.mMapActivity.startActivity(intent);
    }
    
}
