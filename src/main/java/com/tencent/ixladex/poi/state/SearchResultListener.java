/*
 * Receives the result of a search started from the search state and picks the next screen. Place
 * results open the place list, region results open the city list, and anything else shows a
 * no-result toast. A statistics event is then chosen by search type.
 */
package com.tencent.ixladex.poi.state;

import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.Map;

class SearchResultListener implements SearchCommandListener {
	
	final MapStateMyPoiSearch	outer;

	
	SearchResultListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void updateData(SearchData searchData) {
		if (searchData != null) {
			if (searchData.getPoiInfos() != null
					&& searchData.getPoiInfos().size() > 0) {
				MapStatePoiList state = new MapStatePoiList(outer.mMapActivity, outer, null, false);
				// Only sources other than NORMAL make the search state's parent the place list's
				// back target.
				if (SearchFromState.NORMAL != outer.searchFrom) {
					state.setBackState(outer.parentState);
				}
				state.setSelectedPoi(outer.selectedPoi);
				state.setSearchFromState(outer.searchFrom);
				outer.mMapActivity.setState(state);
			} else if (searchData.getProvanceInfos() != null
					&& searchData.getProvanceInfos().size() > 0) {
				MapStatePoiCityList state = new MapStatePoiCityList(outer.mMapActivity);
				state.reset();
				state.setSearchFromState(outer.searchFrom);
				// For NORMAL, the city list returns to this search state, so back from the city
				// list always has a target.
				if (SearchFromState.NORMAL != outer.searchFrom) {
					state.setBackState(outer.parentState);
				}else{
					state.setBackState(outer);
				}
				outer.mMapActivity.setState(state);
			} else {
				ToastHelper.showCustomToast(outer.mMapActivity, "没有找到结果");
			}
			// 搜索关键字埋点
			Map<String, String> map = outer.mMapActivity.getStaticsKey();
			// Events are sent only when the activity has statistics keys. Types 2, 1 and 0 each
			// map to their own event, and any other type sends none.
			if (map.size() > 0) {
				if (2 == searchData.getSearchType()) {
					StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_ONLINE_RESULT, map);
				} else if (1 == searchData.getSearchType()) {
					StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_NEAR_BY_RESULT, map);
				} else if (searchData.getSearchType() == 0) {
					StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_NORMAL_RESULT, map);
				}
			}
		} else {
			// A null result with error code 0 means the search finished empty. A nonzero code gets
			// no toast here.
			if(SearchDataManager.getInstance().getErrorCode() == 0) {
				// 当搜索结果为空且错误码为0的情况
				ToastHelper.showCustomToast(outer.mMapActivity, "没有找到结果");
			}
		}
	}
	
}
