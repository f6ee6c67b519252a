/*
 * Runnable that tears down the POI search overlay. It makes the traffic event overlay visible
 * again, removes and releases the POI overlay, and puts the location button back at its default
 * bottom margin.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.R;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class PoiOverlayClearer implements Runnable {
	final MapStatePoiList list ;
	PoiOverlayClearer(MapStatePoiList list) { 
		this.list = list ;
	} 

	@Override
	public void run() {
		GLOverlay ep= list.mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if(ep != null) {
			ep.setVisible(true);
		}
		if (list.mPoiOverlay != null) {
			list.mMapActivity.mapView.removeOverlay(list.mPoiOverlay);
			list.mPoiOverlay.releaseData() ;
			// Setting the field to null makes a repeated run skip removal, and lets null checks
			// elsewhere see the overlay is gone.
			list.mPoiOverlay = null;
		}
		list.mMapActivity.setButtonLocationShowPosition(R.dimen.ixladex_loc_btn_bottom_margin);
	}
}
