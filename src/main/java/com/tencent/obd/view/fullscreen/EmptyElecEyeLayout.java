/*
 * Placeholder IElecEyeLayout held by an owner screen; refreshElecEyeData ignores every result it
 * receives, null included.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.ixladex.navigation.ui.MapStateGrade.ElecEyeResult;

class EmptyElecEyeLayout implements IElecEyeLayout {
	final OBDFullScreenBase owner;
	
	EmptyElecEyeLayout(OBDFullScreenBase owner) {
		this.owner = owner;
	}
	
	@Override
	public void refreshElecEyeData(ElecEyeResult eleResult) {
		// do nothing
	}

}
