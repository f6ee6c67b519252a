/*
 * On click, resets the distance-measure overlay and then calls resetTopView on the same state.
 */
package com.tencent.ixladex;

import android.view.View;

class MapStateResetClickListener implements View.OnClickListener {
	final MapStateDisMeasure mapState;
	
	MapStateResetClickListener(MapStateDisMeasure mapState) {
		this.mapState = mapState;
	}
	
	@Override
	public void onClick(View v) {
		mapState.disMeasureOverlay.reset();
		mapState.resetTopView();
	}
}
