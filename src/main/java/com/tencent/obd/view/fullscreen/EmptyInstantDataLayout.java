/*
 * Placeholder IInstantDataLayout held by an owner screen; refreshInstantData discards each
 * reading, null included.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.obd.core.data.InstantData;

class EmptyInstantDataLayout implements IInstantDataLayout {
	final OBDFullScreenBase owner;
	
	EmptyInstantDataLayout(OBDFullScreenBase owner) {
		this.owner = owner;
	}

	@Override
	public void refreshInstantData(InstantData instantData) {
		// do nothing
	}
	
}
