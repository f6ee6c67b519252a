/*
 * Pull-to-refresh callback that asks the nearby-station view's controller to load more results
 * once the list's last item becomes visible.
 */
package com.tencent.ixladex.oilprices.view;

import com.tencent.pulltorefresh.library.PullToRefreshBase;

class LoadMoreOnLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener{
	final SearchStationNearbyView view;
	LoadMoreOnLastItemListener(SearchStationNearbyView view){

		this.view = view;
	}
	
	@Override
	public void onLastItemVisible() {
		view.controller.loadMore();
	}
}
