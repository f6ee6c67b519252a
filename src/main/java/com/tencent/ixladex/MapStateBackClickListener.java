/*
 * Sends a click on the measuring state's back view to that state's onBackKey, so the view acts
 * like the back key.
 */
package com.tencent.ixladex;

import android.view.View;

class MapStateBackClickListener implements View.OnClickListener {

	final MapStateDisMeasure mapState;
	
	MapStateBackClickListener(MapStateDisMeasure mapState) {
		this.mapState = mapState;
	}
	@Override
	public void onClick(View v) {
		mapState.onBackKey();
	}

}
