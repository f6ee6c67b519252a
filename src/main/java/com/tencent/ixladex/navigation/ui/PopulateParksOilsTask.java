/*
 * Runnable that, unless navigation is exiting, hands the map back from user control and makes sure
 * the route overlay exists, is on the map, is visible and is populated. When either the park or
 * the oil-station overlay is absent from the map view, parks and stations are refreshed from
 * NavData's current route through the route overlay.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.util.IxlaDexLog;

class PopulateParksOilsTask implements Runnable {
    PopulateParksOilsTask(MapStateNavigation mapStateNavigation) {
        this.navigation = mapStateNavigation;
    }
    
    final MapStateNavigation navigation;
    
    public void run() {
        if (!navigation.navExiting) {
            navigation.mapUserControlled = false;
            if (navigation.routeOverlay == null) {
                navigation.routeOverlay = GLNavRouteOverlay
                        .getInstance(navigation.mMapActivity.mapView, navigation);
            }
            // User mode is switched off only when the user has not moved the map.
            if (navigation.routeOverlay != null && !navigation.userMapMoved) {
                navigation.routeOverlay.changleUserMode(false);
            }
            if (navigation.mMapActivity.mapView.getOverlay(GLParkOverlay.class
                    .getName()) == null
                    || navigation.mMapActivity.mapView
                            .getOverlay(GLOilStationOverlay.class.getName()) == null) {
                if (NavData.getInstance().getRoute() != null) {
                    navigation.routeOverlay.refreshParksAndOilStations(NavData
                            .getInstance().getRoute().parkInfoList,
                            NavData.getInstance().getRoute().oilStationList);
                }
            }
            // The overlay is added only when none is registered under this class name, so repeated
            // runs do not stack copies.
            if (navigation.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class
                    .getName()) == null) {
                IxlaDexLog.d(MapStateNavigation.TAG, "parksOilsOverlay::POPULATE:: overlay null");
                navigation.mMapActivity.mapView.addOverlay(navigation.routeOverlay);
            }
            navigation.routeOverlay.setVisible(true);
            navigation.routeOverlay.populate();
        }
    }
}
