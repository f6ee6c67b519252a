/*
 * Opens the POI detail screen for the oil station marker that has focus in GLOilStationOverlay.
 * The focused Poi's uid, coordinates, name and address are copied into a gpc_gas_station_basic_t,
 * and MapActivity switches to a MapStatePoiDetail built with FORM_MARKER_TYPE and the current
 * state.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.poi.data.Poi;

import ixladex.gpc_gas_station_basic_t;

class OilStationDetailListener implements View.OnClickListener {
    final GLOilStationOverlay overlay;

    OilStationDetailListener(GLOilStationOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // mFocusIndex has to be a valid index into markPoiList, otherwise get throws.
        Poi poi = overlay.markPoiList.get(overlay.mFocusIndex);
        MapActivity instance = MapActivity.getInstance();
        if(instance != null) {
            gpc_gas_station_basic_t baseinfo = new gpc_gas_station_basic_t();
            baseinfo.setPoi_id(poi.uid);
            baseinfo.setLat(poi.point.getLat());
            baseinfo.setLng(poi.point.getLng());
            baseinfo.setStation_name(poi.name);
            baseinfo.setAddress(poi.addr);
            instance.setState(new MapStatePoiDetail(instance, instance.getState(), PoiDetailController.FORM_MARKER_TYPE, null, baseinfo));
        }
    }
}
