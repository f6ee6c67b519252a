package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;

/**
 * Shows the next page: a page already fetched is shown at once, otherwise the next page of the
 * same search is requested around the current location.
 */
class LoadMoreTask implements Runnable {
	final MapStatePoiList list;

	LoadMoreTask(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void run() {
		SearchDataManager manager = SearchDataManager.getInstance();
		int next = manager.getCurrentPage() + 1;
		if (manager.getPageData(next) != null) {
			manager.setCurrentPage(next);
			list.rePopulate();
			return;
		}
		SearchParams params = manager.getParam();
		list.searchPoi(true, params == null ? null : params.getKeyWord(), list.getCurrentLocationPoi());
	}
}
