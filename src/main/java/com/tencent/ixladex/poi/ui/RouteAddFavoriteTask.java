/*
 * Starts a route search toward the chosen place; SuggestionSelectListener runs it on a new thread.
 * In route-favorite mode, when the current state is the add-favorite state, it first sets the
 * route ends. The route runs from the stored start to this place when a start exists, and from the
 * user's location otherwise.
 */
package com.tencent.ixladex.poi.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;

class RouteAddFavoriteTask implements Runnable {
    final SuggestionSelectListener suggestionListener;
    final Poi poi;

    RouteAddFavoriteTask(SuggestionSelectListener suggestionSelectListener, Poi poi) {
        this.suggestionListener = suggestionSelectListener;
        this.poi = poi;
    }

    @Override
    public void run() {
        if (MapActivity.sRouteAddFavorite) {
            MapState state = this.suggestionListener.searchState.mMapActivity.getState();
            if (state instanceof RouteAddFavoriteState) {
                Poi myPoi = ((RouteAddFavoriteState) state).getStartData();
                if (myPoi != null) {
                    MapActivity.sIsUseMyLocalStart = true;
                    // The from and to ends both use kind value 3, matching the same setup in
                    // SuggestionSelectListener.
                    RouteSearchParams.getInstance().changeFromInfo(3, myPoi);
                    RouteSearchParams.getInstance().changeToInfo(3, this.poi);
                } else {
                    RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(this.poi);
                }
            }
        }
        // Runs even when no route-favorite setup happened, so any non-settings pick starts a route
        // search with 1 as the last argument.
        RouteUtil.directRouteSearchFromOverlay(this.poi, this.suggestionListener.searchState.mMapActivity, 1);
    }
}
