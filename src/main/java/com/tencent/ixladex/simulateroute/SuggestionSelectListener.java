/*
 * Takes a picked suggestion, adds one to a usage count under a fixed event key, and builds a Poi
 * from the name, uid and point. It passes that Poi and the detail text to the activity's
 * applyPickedPoiOn. The clear, height and home/company callbacks do nothing.
 */
package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.SuggestionListView;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.statistics.UserOpDataManager;

class SuggestionSelectListener implements SuggestionListView.SelectListener {
    final SimulateRouteActivity activity;

    SuggestionSelectListener(SimulateRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String name, String detail, String uid, String extra, GeoPoint point) {
        UserOpDataManager.accumulate("A_PS_H_L");
        Poi poi = new Poi();
        poi.name = name;
        poi.uid = uid;
        poi.point = point;
        SimulateRouteActivity.applyPickedPoiOn(this.activity, name, detail, poi);
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onChangeHeight(boolean expanded) {
    }

    @Override
    public void onChangeHomeAndCompany(boolean home, boolean company) {
    }
}
