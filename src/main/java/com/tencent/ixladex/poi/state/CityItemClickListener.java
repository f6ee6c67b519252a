/*
 * Starts a follow-up search in one city picked from the city list. The tapped row supplies the
 * city, the shared search parameters supply the keyword, and the user's location fills in the
 * request. The request is stored back into those parameters, then the shared search manager clears
 * old data and runs the search.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;

import ixladex.get_global_poi_search_req_t;
import ixladex.sps_city_info_t;

/**
 * 二次搜索请求发起.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final MapStatePoiCityList	list;

	
	CityItemClickListener(MapStatePoiCityList list){
		this.list = list;		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's getView tags each row with its city object, so a row without one is
		// ignored.
		sps_city_info_t poiCityInfo = (sps_city_info_t) view.getTag();
		if (poiCityInfo == null) {
			return;
		}

		SearchParams params = SearchDataManager.getInstance().getParam();
		get_global_poi_search_req_t req = new get_global_poi_search_req_t();
		Poi  locationPoi = SearchDataManager.getLocationPoi();
		
		// If there is no usable location, no request is sent and the tap has no effect.
		if(SearchDataManager.isEmptyPoi(locationPoi)){
			return;
		}
		
		req.wd = params.getKeyWord();
		req.cur_city = poiCityInfo.cname;
		req.self_lat = locationPoi.point.getLat();
		req.self_lon = locationPoi.point.getLng();
		req.search_city_code = poiCityInfo.ccode;
		req.nojump = 1;
		req.pn = 0;
		req.rn = 10;
		
		params.setGetGlobalPoiSearchReq(req);
		
		SearchDataManager.getInstance().setSearchType(0);
		SearchDataManager.getInstance().clearData();
		SearchDataManager.getInstance().doSearch(list.mMapActivity, new PoiStateSearchListener(this), params);
	}
	
}
