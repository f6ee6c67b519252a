/*
 * Click listener that passes the clicked view's id to the route state's switchTab.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;

class RouteTabClickListener implements View.OnClickListener {
	final MapStateRoute mapState;

	RouteTabClickListener(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		mapState.switchTab(id);
	}
}
