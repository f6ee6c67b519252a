/*
 * Receives the result of the city-limited search started by CityListItemClickListener. With at
 * least one POI, it opens a POI list state built on the current state and marked as a normal
 * search, then finishes the city list. An empty POI list shows a toast. A missing activity, null
 * data or a null POI list end the call with no visible effect.
 */
package com.tencent.ixladex.poi.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.state.SearchFromState;
import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.sns.util.ToastHelper;

class GlobalPoiSearchCallback implements SearchCommandListener {
    final CityListItemClickListener cityItemListener;

    GlobalPoiSearchCallback(CityListItemClickListener cityListItemClickListener) {
        this.cityItemListener = cityListItemClickListener;
    }

    @Override
    public void updateData(SearchData searchData) {
        MapActivity mapActivity = MapActivity.getInstance();
        if (mapActivity != null && searchData != null && searchData.getPoiInfos() != null) {
            if (searchData.getPoiInfos().size() > 0) {
                MapStatePoiList mapStatePoiList = new MapStatePoiList(mapActivity, mapActivity.getState(), null, false);
                mapStatePoiList.setSearchFromState(SearchFromState.NORMAL);
                mapActivity.setState(mapStatePoiList);
                this.cityItemListener.cityList.finish();
                return;
            }
            ToastHelper.showCustomToast(mapActivity, "无结果");
        }
    }
}
