/*
 * Click handler for a POI list row. It reads the row index from the view tag, focuses that item on
 * the POI overlay, closes the drawer if open, pages the view pager to the index and posts a
 * deferred update.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

class PoiItemClickListener implements View.OnClickListener {
	final MapStatePoiList list ;
	PoiItemClickListener(MapStatePoiList list) {
		this.list = list ;
	}

	@Override
	public void onClick(View v) {
		// Rows carry an Object[] tag of {data, position}, and any other tag is ignored.
		if (null == v.getTag() || !(v.getTag() instanceof Object[]) || 2 != ((Object[]) v.getTag()).length) {
			return;
		}
	
		int index = ((Integer) ((Object[]) v.getTag())[1]).intValue();
		list.mPoiOverlay.focusOnItem(index);
		if (list.mDrawer != null && list.mDrawer.isOpened()) {
			list.mDrawer.animateClose();
		}
		
		list.mViewPager.setCurrentItem(index);
		list.postDeferredUpdate();
	}
}
