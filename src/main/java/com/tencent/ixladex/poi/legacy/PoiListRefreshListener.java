/*
 * Forwards the pull-to-refresh gestures of a ListView to the map state: pulling down calls
 * onRefresh and pulling up calls onLoadMore, with the view argument unused.
 */
package com.tencent.ixladex.poi.legacy;

import android.widget.ListView;

import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PoiListRefreshListener implements OnRefreshListener2<ListView> {
	
	final MapStatePoiList mapState;
	
	PoiListRefreshListener(MapStatePoiList mapState){
		this.mapState = mapState;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
		mapState.onRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
		mapState.onLoadMore();
	}

}
