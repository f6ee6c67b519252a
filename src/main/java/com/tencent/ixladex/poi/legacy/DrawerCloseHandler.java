package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.poi.ui.view.WeSlidingDrawer.OnDrawerCloseListener;

/**
 * When the drawer closes, the parks and the pager show again, and the map follows the pager's
 * current item.
 */
class DrawerCloseHandler implements OnDrawerCloseListener {
	final MapStatePoiList list;

	DrawerCloseHandler(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void onDrawerClosed() {
		if (list.mPoiOverlay != null) {
			list.mPoiOverlay.showParks();
		}
		list.mViewPager.setVisibility(View.VISIBLE);
		list.postDeferredUpdate();
	}
}
