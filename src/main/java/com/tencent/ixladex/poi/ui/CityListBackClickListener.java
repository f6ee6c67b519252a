/*
 * Forwards a tap on the city list's back control to the list's own onBackKey handling, the same
 * path the back key takes.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;

class CityListBackClickListener implements View.OnClickListener {
    final PoiCityList cityList;

    CityListBackClickListener(PoiCityList poiCityList) {
        this.cityList = poiCityList;
    }

    @Override
    public void onClick(View v) {
        this.cityList.onBackKey();
    }
}
