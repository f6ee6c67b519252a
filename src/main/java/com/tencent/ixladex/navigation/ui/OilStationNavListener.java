/*
 * Starts or redirects navigation to the focused oil station marker and counts a statistics event.
 * A station closer than 10 by TransformUtil.distanceBetweenPoints to the current location only
 * shows a too-short toast and returns before tracking. Otherwise, while navigating it asks
 * MapActivity to change the destination, and when not navigating it hands the Poi to the overlay's
 * onNavClick.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.TransformUtil;

class OilStationNavListener implements View.OnClickListener {
    final GLOilStationOverlay overlay;

    OilStationNavListener(GLOilStationOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        Poi navpoi = overlay.markPoiList.get(overlay.mFocusIndex);
        if(navpoi != null) {
            MapActivity instance = MapActivity.getInstance();
            if(instance != null) {
                Poi source = SearchDataManager.getLocationPoi();
                // With no location Poi the distance test is skipped and routing goes ahead.
                if(navpoi != null && ((source != null) && (TransformUtil.distanceBetweenPoints(source.point, navpoi.point) < 10F))) {
                    Utils.showToast(instance.getString(R.string.text_navi_short), instance);
                    return;
                } else if(MapActivity.isNavigating()) {
                    instance.showModiyNavEnd(navpoi, 2);
                } else {
                    this.overlay.onNavClick(navpoi);
                }
            }
            // Tracking also runs when MapActivity.getInstance() is null; the navigating flag picks
            // which statistics key is counted.
            if(MapActivity.isNavigating()) {
                StatServiceUtil.trackEvent(StatisticsKey.NAVIGATION_OIL_MARKER_ROUTE);
                return;
            }
            StatServiceUtil.trackEvent(StatisticsKey.MULTI_ROUTE_OIL_MARKER_ROUTE);
        }
    }
}
