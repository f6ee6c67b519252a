package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;

/**
 * Ends the load-more refresh; a page with POIs, already added as the current page, is shown.
 */
class SearchResultListener implements SearchCommandListener {
	final MapStatePoiList list;

	SearchResultListener(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void updateData(SearchData data) {
		list.mPullListView.onRefreshComplete();
		if (data != null && data.getPoiInfos() != null && data.getPoiInfos().size() > 0) {
			list.rePopulate();
		}
	}
}
