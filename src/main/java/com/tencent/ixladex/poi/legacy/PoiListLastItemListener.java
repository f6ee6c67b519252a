/*
 * Shows the map state's footer message when the pull-to-refresh list reports that its last item
 * has come into view.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class PoiListLastItemListener implements OnLastItemVisibleListener {
	
	final MapStatePoiList mapState;
	
	PoiListLastItemListener(MapStatePoiList mapState){
		this.mapState = mapState;
	}

	@Override
	public void onLastItemVisible() {
		mapState.showFootViewMessage();
	}
	
}
