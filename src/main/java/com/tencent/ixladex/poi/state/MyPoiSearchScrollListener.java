/*
 * Hides the input method whenever the list's scroll state changes, so the keyboard does not cover
 * results during scrolling. Scroll updates for each position are ignored.
 */
package com.tencent.ixladex.poi.state;

import android.widget.AbsListView;

/**
 * ListView滚动监听.
 */
class MyPoiSearchScrollListener implements AbsListView.OnScrollListener {
	
	final MapStateMyPoiSearch	 outer;

	
	MyPoiSearchScrollListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideMethod();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
