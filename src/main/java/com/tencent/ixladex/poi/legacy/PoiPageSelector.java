/*
 * Observer that moves the poi list's pager to the index carried in a result.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.common.Observer;

class PoiPageSelector implements Observer {
	final MapStatePoiList list ;
	PoiPageSelector(MapStatePoiList list) {
		this.list = list ;
	}

	@Override
	public void onResult(int id, Object u) {
		// The id argument is ignored, and only an Integer payload can move the pager.
		if(u instanceof Integer) {
			int index = ((Integer)u).intValue() ;
			// An index of -1 leaves the pager where it is.
			if(-1 != index) {
				list.mViewPager.setCurrentItem(index);
			}
		} else if(null == list.mBackIntent) {
		}
	}
}
