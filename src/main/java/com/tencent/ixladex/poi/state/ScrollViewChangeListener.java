/*
 * Hides the search state's input method each time the observed scroll view reports a change,
 * ignoring the positions it passes.
 */
package com.tencent.ixladex.poi.state;

import com.tencent.ixladex.sns.view.ObservableScrollView;
import com.tencent.ixladex.sns.view.ObservableScrollView.ScrollViewListener;

class ScrollViewChangeListener implements ScrollViewListener {
	
	final MapStateMyPoiSearch	outer;

	ScrollViewChangeListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideMethod();
		}
	}
	
}
