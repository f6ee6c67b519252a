package com.tencent.ixladex.poi.legacy;

/**
 * Ends the refresh that startRefreshWithLabel showed.
 */
class RefreshTimeoutTask implements Runnable {
	final MapStatePoiList list;

	RefreshTimeoutTask(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.mPullListView.onRefreshComplete();
	}
}
