/*
 * Handles the answer to a search started from the nearby state, choosing among three outcomes.
 * POIs in the result open a POI list state that keeps the nearby state's search origin. With no
 * POIs but a non-empty province list, a reset city list state opens with the nearby state as its
 * back state. Anything else, including null data, shows a no-result toast.
 */
package com.tencent.ixladex.poi.ui;

import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.state.MapStatePoiCityList;
import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.sns.util.ToastHelper;

class NearbySearchListener implements SearchCommandListener {
    final MapStatePoiNearby nearbyState;

    NearbySearchListener(MapStatePoiNearby mapStatePoiNearby) {
        this.nearbyState = mapStatePoiNearby;
    }

    @Override
    public void updateData(SearchData searchData) {
        if (searchData == null) {
            ToastHelper.showCustomToast(this.nearbyState.mMapActivity, "没有找到结果");
        } else if (searchData.getPoiInfos() != null && searchData.getPoiInfos().size() > 0) {
            MapStatePoiList mapStatePoiList = new MapStatePoiList(this.nearbyState.mMapActivity,
                    this.nearbyState, null, false);
            mapStatePoiList.setSearchFromState(this.nearbyState.searchFromState);
            this.nearbyState.mMapActivity.setState(mapStatePoiList);
        } else if (searchData.getProvanceInfos() == null || searchData.getProvanceInfos().size() <= 0) {
            ToastHelper.showCustomToast(this.nearbyState.mMapActivity, "没有找到结果");
        } else {
            MapStatePoiCityList poiCityList = new MapStatePoiCityList(this.nearbyState.mMapActivity);
            poiCityList.reset();
            poiCityList.setBackState(this.nearbyState);
            this.nearbyState.mMapActivity.setState(poiCityList);
        }
    }
}
