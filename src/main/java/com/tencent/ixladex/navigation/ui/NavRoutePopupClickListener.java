/*
 * Handles a tap on a popup bubble of the navigation route overlay. It hands the POI to the
 * navigation state's parkSearchRoute, adds it to search history using the map view's context, and
 * tracks the parks-bubble click event.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class NavRoutePopupClickListener implements GLMarkPopupOverlay.OnPopupClickListener {
    final GLNavRouteOverlay overlay;

    NavRoutePopupClickListener(GLNavRouteOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(Poi poi) {
        // Nothing happens when the overlay holds no navigation reference.
        if (this.overlay.navigationRef != null) {
            MapStateNavigation navigation = this.overlay.navigationRef
                    .get();
            navigation.parkSearchRoute(poi);
            SearchHistory.getInstance().add(this.overlay.mapView.getContext(),
                    poi);
            StatServiceUtil.trackEvent(StatisticsKey.NAV_PARKS_BUBBLE_CLIKD);
        }
    }
}
