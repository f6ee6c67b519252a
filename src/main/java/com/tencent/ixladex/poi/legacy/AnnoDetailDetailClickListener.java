/*
 * Opens the detail state for the POI tagged on the annotation's address view. It copies the POI's
 * id, position, name and address into a gas station record and pushes a MapStatePoiDetail that
 * keeps the current state as its previous one.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.poi.data.Poi;

import ixladex.gpc_gas_station_basic_t;

class AnnoDetailDetailClickListener implements View.OnClickListener {
	
	final AnnoDetail detail;
	
	AnnoDetailDetailClickListener(AnnoDetail detail){
		this.detail = detail;
	}

    @Override
    public void onClick(View v) {
        Poi poi2 = (Poi) detail.addrView.getTag();
        MapActivity activity = MapActivity.getInstance();
        // Nothing opens without an activity or a tagged POI, or when the POI's name equals this
        // fixed label string.
        if (activity != null && poi2 != null && !"长按选择的点".equals(poi2.name)) {
            gpc_gas_station_basic_t t = new gpc_gas_station_basic_t();
            t.setPoi_id(poi2.uid);
            t.setLat(poi2.point.getLat());
            t.setLng(poi2.point.getLng());
            t.setStation_name(poi2.name);
            t.setAddress(poi2.addr);
            t.setDistance(detail.timestamp);
            MapStatePoiDetail poiState = new MapStatePoiDetail(activity, activity.getState(), PoiDetailController.FORM_MARKER_TYPE, null, t);
            activity.setState(poiState);
        }
    }

}
