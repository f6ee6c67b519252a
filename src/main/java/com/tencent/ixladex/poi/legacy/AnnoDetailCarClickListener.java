/*
 * Handles the car button on the annotation detail view: it picks the POI to route to and records a
 * usage count. It then starts or retargets navigation, or passes the POI to the POI list state.
 * Routing needs a live MapActivity, and a current location when distance is shown; without them
 * the click does nothing beyond the count.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.TransformUtil;

class AnnoDetailCarClickListener implements View.OnClickListener {
	
	final AnnoDetail detail;
	final Poi poi;
	
	AnnoDetailCarClickListener(AnnoDetail detail, Poi poi){
		this.detail = detail;
		this.poi = poi;
	}

    @Override
    public void onClick(View v) {
    	Poi p = poi;
        // A POI tagged on the address view replaces the one given at construction, so the click
        // follows what the view shows now.
        Poi poi2 = (Poi) detail.addrView.getTag();
        if (poi2 != null){
            p = poi2;
        }
        UserOpDataManager.accumulate("A_BB_CAR");
        MapActivity activity = MapActivity.getInstance();
        if (activity != null) {
            if (detail.showDistance) {
                detail.context = activity;
                Poi startPoi = SearchDataManager.getLocationPoi();
                if ((startPoi != null) && (p != null)) {
                    float distance = TransformUtil.distanceBetweenPoints(startPoi.point, p.point);
                    // Points closer than 10 count as the same place: a distance of 8 only shows a
                    // toast, while 12 goes on to navigation.
                    if (distance < 10) {
                        final String toastText = activity.getString(R.string.startandstop_inonepoint);
                        Utils.showToast(toastText, activity);
                    } else {
                        // 已经在导航中
                        if (MapActivity.isNavigating()) {
                            activity.showModiyNavEnd(p, 0);
                        } else {
                        	detail.onNavClick(p);
                            AnnoDetail.getInstance().removeBubble();
                        }
                    }
                }
            } else {
                MapState mapState = activity.getState();
                if (mapState instanceof MapStatePoiList) {
                    MapStatePoiList state = (MapStatePoiList) mapState;
                    state.onClick(p);
                }
            }
        }
    }

}
