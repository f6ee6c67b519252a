/*
 * Turns a tap on a city row into a global POI search limited to that city. The row's tag supplies
 * the city name and code, the shared search parameters supply the keyword, and the located POI
 * supplies the user's coordinates. The filled request is stored back into the shared parameters
 * and searched with the city list as owner. The result comes back through GlobalPoiSearchCallback,
 * which reaches the city list through this listener's field.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;

import ixladex.get_global_poi_search_req_t;
import ixladex.sps_city_info_t;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final PoiCityList cityList;

    CityListItemClickListener(PoiCityList poiCityList) {
        this.cityList = poiCityList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must store the city record as each row view's tag; rows without one do
        // nothing.
        sps_city_info_t info = (sps_city_info_t) view.getTag();
        if (info != null) {
            SearchParams params = SearchDataManager.getInstance().getParam();
            get_global_poi_search_req_t req = new get_global_poi_search_req_t();
            Poi poi = SearchDataManager.getLocationPoi();
            // Without a known location no request is sent, so a tap before the first location fix
            // has no effect.
            if (!SearchDataManager.isEmptyPoi(poi)) {
                req.wd = params.getKeyWord();
                req.cur_city = info.cname;
                req.self_lat = poi.point.getLat();
                req.self_lon = poi.point.getLng();
                req.search_city_code = info.ccode;
                req.nojump = 1;
                req.pn = 0;
                req.rn = 10;
                params.setGetGlobalPoiSearchReq(req);
                // The search type is switched and earlier data cleared before doSearch, so the
                // request starts from an empty result set.
                SearchDataManager.getInstance().setSearchType(SearchDataManager.TYPE_GLOBAL_SEARCH);
                SearchDataManager.getInstance().clearData();
                SearchDataManager.getInstance().doSearch(this.cityList, new GlobalPoiSearchCallback(this), params);
            }
        }
    }
}
