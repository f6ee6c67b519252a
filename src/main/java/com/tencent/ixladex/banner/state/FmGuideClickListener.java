/*
 * Opens FMGuideActivity from the map activity on every click, with no extra intent flags or event
 * tracking.
 */
package com.tencent.ixladex.banner.state;

import android.content.Intent;
import android.view.View;

import com.tencent.obd.activity.FMGuideActivity;

class FmGuideClickListener implements View.OnClickListener {
    final MapStateCarService carService;
    
    FmGuideClickListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(carService.mMapActivity, FMGuideActivity.class);
        carService.mMapActivity.startActivity(intent);
    }
}
