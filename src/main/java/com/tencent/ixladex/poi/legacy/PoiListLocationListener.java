/*
 * Forwards location updates from the route-data callbacks to the owner's nav search overlay, when
 * one is set, so it follows the current point and direction. The crossing-info and ElecEye
 * callbacks do nothing.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.ui.MapStateGrade.ElecEyeResult;
import com.tencent.ixladex.navigation.ui.OnRoutedataChangeListener;

class PoiListLocationListener implements OnRoutedataChangeListener {
	final MapStatePoiList owner;
	
	PoiListLocationListener(MapStatePoiList owner){
		this.owner = owner;
	}
	
	@Override
	public void onLocationChanged(GeoPoint point, float direction) {
		if(owner.mNavSearchOverlay != null){
			owner.mNavSearchOverlay.updateLocation(point, direction);
		}
	}

	@Override
	public void onNaviDataChanged(CrossingInfo crossingInfo) {
	}

	@Override
	public void onNaviFinish() {
	}

	@Override
	public void onElecEyeDataChanged(ElecEyeResult elecEyeResult) {
	}

	@Override
	public void onElecEyeFinish() {
	}
}
