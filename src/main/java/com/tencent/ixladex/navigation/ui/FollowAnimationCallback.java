/*
 * Runnable that brings the follow-mode overlay onto the map unless navigation is exiting. It ends
 * user control, creates the follow overlay lazily, reloads park data, attaches and shows the
 * overlay, and restores the user's scale level from NavData.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.navigation.data.NavData;

class FollowAnimationCallback
    implements Runnable
{

    FollowAnimationCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        // Checking navExiting keeps the overlay from being restored once exit has begun.
        if(!navigation.navExiting)
        {
            navigation.mapUserControlled = false;
            // getInstance runs only when no overlay is cached, so repeated runs reuse the same
            // overlay.
            if(navigation.followOverlay == null)
                navigation.followOverlay = GLFollowNavOverlay.getInstance(navigation.mMapActivity.mapView, navigation);
            if(navigation.followOverlay != null && !navigation.userMapMoved)
                navigation.followOverlay.changleUserMode(false);
            // Parks are re-added when either the park overlay or the oil-station overlay is
            // missing, and only if NavData currently holds a route.
            if(navigation.mMapActivity.mapView.getOverlay(GLParkOverlay.class.getName()) == null || navigation.mMapActivity.mapView.getOverlay(GLOilStationOverlay.class.getName()) == null)
                if(NavData.getInstance().getRoute() != null)
                    navigation.followOverlay.addPark(NavData.getInstance().getRoute().parkInfoList);
            // Overlays are looked up by class name, so the follow overlay is attached at most
            // once.
            if(navigation.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName()) == null)
                navigation.mMapActivity.mapView.addOverlay(navigation.followOverlay);
            if(navigation.followOverlay != null)
            {
                navigation.followOverlay.setVisible(true);
                navigation.followOverlay.populate();
            }
            navigation.mMapActivity.mapView.controller.setScaleLevel(NavData.getInstance().getUserLevel());
        }
    }

    final MapStateNavigation navigation;
}
