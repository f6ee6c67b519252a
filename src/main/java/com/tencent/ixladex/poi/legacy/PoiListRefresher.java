/*
 * Runnable that reloads the list adapter with the current search page's pois, updates the
 * pull-to-refresh mode and scrolls back to the first row. It does nothing when the page or its poi
 * list is null.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;

class PoiListRefresher implements Runnable {
	final MapStatePoiList list ;
	PoiListRefresher(MapStatePoiList list) {
		this.list = list ;
	}

	@Override
	public void run() {
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(currentPage);
		if(null != pageData && null != pageData.getPoiInfos()) {
			list.getListAdapter().update(pageData.getPoiInfos());
			list.updatePullToRefreshMode();
			list.mPullListView.getRefreshableView().setSelection(0);
		}
	}
}
