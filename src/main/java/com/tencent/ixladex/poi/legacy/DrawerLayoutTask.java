package com.tencent.ixladex.poi.legacy;

/**
 * Lays the drawer out again once its height and row count are set.
 */
class DrawerLayoutTask implements Runnable {
	final MapStatePoiList list;

	DrawerLayoutTask(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.mDrawer.requestLayout();
	}
}
