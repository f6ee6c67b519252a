/*
 * Receives POI search results for StationConcernedController. Only when a result holds at least
 * one POI does it switch the activity to a POI list map state built from the controller's state
 * and tagged as an oil search. Null or empty results change nothing.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.state.SearchFromState;
import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;

class SearchResultListener implements SearchCommandListener {

	final StationConcernedController controller;

	SearchResultListener(StationConcernedController controller) {
		this.controller = controller;
	}

	@Override
	public void updateData(SearchData data) {
		if (data != null && data.getPoiInfos() != null) {
			if (data.getPoiInfos().size() > 0) {
				MapStatePoiList mapStatePoiSearch = new MapStatePoiList(
						controller.activity, controller.state, null, false);
				mapStatePoiSearch.setSearchFromState(SearchFromState.OIL);
				controller.activity.setState(mapStatePoiSearch);
			}
		}
	}

}
