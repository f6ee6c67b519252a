/*
 * Runs a POI search with the given parameters through the search state's helper, passing along
 * whether the search page came from the settings page.
 */
package com.tencent.ixladex.poi.ui;

import com.tencent.ixladex.poi.data.PoiSearchParam;

class PoiSearchTask implements Runnable {
    final MapStatePoiSearch searchState;
    final PoiSearchParam poiSearchParam;

    PoiSearchTask(MapStatePoiSearch mapStatePoiSearch, PoiSearchParam poiSearchParam) {
        this.searchState = mapStatePoiSearch;
        this.poiSearchParam = poiSearchParam;
    }

    @Override
    public void run() {
        this.searchState.searchHelper.searchPoi(this.poiSearchParam, this.searchState.mIsFromSettingPage);
    }
}
