/*
 * Placeholder INaviLayout for an owner screen; refreshNaviData ignores every crossing update, null
 * included.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.ixladex.navigation.data.CrossingInfo;

class EmptyNaviLayout implements INaviLayout {
	final OBDFullScreenBase owner;
	
	EmptyNaviLayout(OBDFullScreenBase owner) {
		this.owner = owner;
	}
	
	@Override
	public void refreshNaviData(CrossingInfo crossingInfo) {
		// do nothing
	}
}
