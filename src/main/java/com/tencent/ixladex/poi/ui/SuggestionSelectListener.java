/*
 * Reacts to picks from the search page's suggestion list and to changes in its header. A located
 * pick becomes a POI that, depending on route-favorite globals, fills the add-favorite start,
 * opens the clock-setting state, is saved as a fast entry, or starts a route search. A pick
 * without a location only fills the search box and history. Header height changes set
 * fromBackState, which SearchListScrollListener reads. Most branches depend on static flags in
 * MapActivity and MapStatePoiList, so those flags must be set before a pick arrives.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.text.TextUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.view.SuggestionListView;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;

class SuggestionSelectListener implements SuggestionListView.SelectListener {
    final MapStatePoiSearch searchState;

    SuggestionSelectListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void onClear() {
        // History and favorites are refreshed on every clear, even when the box keeps its text.
        this.searchState.suggestionList.refreshHistoryAndFavorite();
        // The input is cleared and panel 1 shown only while the hint button is
        // visible.
        if (View.GONE != this.searchState.rootView.findViewById(R.id.search_hint_btn).getVisibility()) {
            this.searchState.searchInput.setText("");
            this.searchState.showPanel(1);
        }
    }

    @Override
    public void onChangeHomeAndCompany(boolean isHome, boolean hasHome) {
    }

    @Override
    public void onChangeHeight(boolean hasHome) {
        // With a home entry, the header collapses to height 0, panel 1 shows, and scrolling starts
        // hiding the keyboard; without one only the flag is cleared.
        if (hasHome) {
            this.searchState.fromBackState = true;
            this.searchState.suggestionList.setHeadHeight(0);
            this.searchState.showPanel(1);
            return;
        }
        this.searchState.fromBackState = false;
    }

    @Override
    public void onSelected(String tips, String city, String uid, String locationName, GeoPoint location) {
        // Without a network connection, a pick only shows a toast and changes nothing else.
        if (!SystemUtil.hasNetworkConnection()) {
            Utils.showToast(
                    this.searchState.mMapActivity.getResources().getString(R.string.network_is_unavailable),
                    this.searchState.mMapActivity);
        } else if (HoldMarkDataManager.instance != null && !TextUtils.isEmpty(tips) && location != null) {
            // This point is reached only when the hold-mark manager exists, tips is non-empty and
            // a location is given. A single non-negative coordinate is enough to count as located,
            // while a point such as (-100, -100), which this class stores for keyword picks, goes
            // to the else branch.
            if (location.getLatitudeE6() >= 0 || location.getLongitudeE6() >= 0) {
                StatServiceUtil.trackEvent(this.searchState.mMapActivity, "17", "搜索页-Suggestion", "点击搜索页面的Suggestion");
                UserOpDataManager.accumulate("A_PS_H_L");
                this.searchState.hideInputMethod();
                if (!StringUtil.isEmpty(city)) {
                }
                // The POI takes tips as its name, uid, the location as its point, and locationName
                // as its address.
                Poi poi = new Poi();
                poi.name = tips;
                poi.uid = uid;
                poi.point = location;
                poi.addr = locationName;
                HoldMarkDataManager.instance.setName(poi.name);
                if (MapActivity.sRouteAddFavorite) {
                    // With sRouteAddFavoriteFrom at 0, the pick becomes the start of the
                    // add-favorite state and that page is repopulated. The method returns here
                    // even when that state is not current.
                    if (MapActivity.sRouteAddFavoriteFrom == 0) {
                        MapState state = this.searchState.mMapActivity.getState();
                        if (state instanceof RouteAddFavoriteState) {
                            ((RouteAddFavoriteState) state).setStartData(poi);
                            ((RouteAddFavoriteState) state).populate();
                        }
                        return;
                    } else if (MapActivity.sFromRouteAddFavoriteLineHomeOrCompany) {
                        // For a home or company line, the route runs from the stored start, or the
                        // user's location if none, to the pick. The clock-setting state then opens
                        // with the search state's back state. If the current state is not the
                        // add-favorite state, the pick falls through to the general handling
                        // below.
                        MapState currentState = this.searchState.mMapActivity.getState();
                        if (currentState instanceof RouteAddFavoriteState) {
                            Poi myPoi = ((RouteAddFavoriteState) currentState).getStartData();
                            if (myPoi != null) {
                                MapActivity.sIsUseMyLocalStart = true;
                                RouteSearchParams.getInstance().changeFromInfo(3, myPoi);
                                RouteSearchParams.getInstance().changeToInfo(3, poi);
                            } else {
                                RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
                            }
                            MapActivity mapActivity = MapActivity.getInstance();
                            if (mapActivity != null) {
                                Log.i("janedoe", this.searchState.backState == null ? "null"
                                        : this.searchState.backState.toString());
                                mapActivity.setState(new RouteFavoriteSetClockState(mapActivity, this.searchState.backState));
                            }
                            return;
                        }
                    }
                }
                // Settings-page picks are saved as a fast entry after a 200 ms delay on the root
                // view. Other picks clear the cancel-search flag, set the cancel-suggestion flag,
                // and start the route search on a separate thread.
                if (this.searchState.mIsFromSettingPage) {
                    this.searchState.rootView.postDelayed(new FastEntrySaveTask(this, poi), 200);
                } else {
                    MapStatePoiSearch.sIsCancelSearch = false;
                    MapStatePoiSearch.sIsCancelSuggestion = true;
                    new Thread(new RouteAddFavoriteTask(this, poi)).start();
                    this.searchState.searchInput.getText().toString();
                }
                // Both paths then show the base map view and, unless navigation is running, make
                // the location overlay visible when it exists.
                this.searchState.mMapActivity.showBaseView();
                if (!MapActivity.isNavigating()) {
                    GLOverlay locationOverlay = this.searchState.mMapActivity.mapView.getOverlay(GLLocationOverlay.class
                            .getName());
                    if (locationOverlay != null) {
                        locationOverlay.setVisible(true);
                    }
                }
            } else {
                // Negative coordinates: a plain keyword without a location, only fill it in
                if (!TextUtils.isEmpty(tips)) {
                    // The back button is hidden while sFrom is non-zero, the values
                    // FastEntrySaveTask acts on, and shown otherwise.
                    if (MapStatePoiList.sFrom != 0) {
                        this.searchState.backButton.setVisibility(View.GONE);
                    } else {
                        this.searchState.backButton.setVisibility(View.VISIBLE);
                    }
                    this.searchState.searchInput.setText(tips);
                    // Keyword picks go into history with the text as both name and address and a
                    // point whose coordinates are both negative, so a pick carrying that point
                    // takes this branch again.
                    SearchHistory.getInstance().add(this.searchState.mMapActivity, tips, "", tips,
                            new GeoPoint(-100, -100));
                }
            }
        }
    }
}
