/*
 * Reacts to the suggestion grid. Selecting an item copies its text into the search box and logs a
 * statistic, hiding the keyboard is passed to the search state, and showing it does nothing.
 */
package com.tencent.ixladex.poi.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.SuggestionGridView;
import com.tencent.ixladex.sns.util.StatServiceUtil;

class SearchSuggestionSelectListener implements SuggestionGridView.SelectListener {
    final MapStatePoiSearch searchState;

    SearchSuggestionSelectListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void onClear() {
        // In route-favorite mode, clearing only shows panel 0 and leaves the text and filter
        // untouched.
        if (MapActivity.sRouteAddFavorite) {
            this.searchState.showPanel(0);
            return;
        }
        // skipEmptyHandling is raised only around the emptying and panel choice, and lowered
        // before the nearby pane is shown.
        this.searchState.skipEmptyHandling = true;
        this.searchState.searchInput.setText("");
        this.searchState.suggestionList.filter("");
        this.searchState.suggestionList.refreshHeader();
        // Searches opened from the settings page return to panel 3; all others return to panel 1.
        if (this.searchState.mIsFromSettingPage) {
            this.searchState.showPanel(3);
        } else {
            this.searchState.showPanel(1);
        }
        this.searchState.skipEmptyHandling = false;
        this.searchState.showNearPane();
    }

    @Override
    public void onSelected(String text, String sname, String uid, GeoPoint geoPoint) {
        StatServiceUtil.trackEvent(this.searchState.mMapActivity, "14", "搜索页-历史输入", "搜索页面的历史输入的点击");
        this.searchState.searchInput.setText(text);
    }

    @Override
    public void hideSoft() {
        this.searchState.hideInputMethod();
    }

    @Override
    public void showSoft() {
    }
}
