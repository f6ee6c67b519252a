/*
 * Back action that calls menuCheckedChanged(1, false) on the map activity when
 * MapActivity.sRouteAddFavorite is false, then runs the inherited back step.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.MapActivity;

class MenuCheckBackAction extends SeePointBackRunner {

	@Override
	public void doBack() {
		if (!MapActivity.sRouteAddFavorite) {
			MapActivity instance = MapActivity.getInstance();
			instance.menuCheckedChanged(1, false);
		}
		super.doBack();
	}
}
