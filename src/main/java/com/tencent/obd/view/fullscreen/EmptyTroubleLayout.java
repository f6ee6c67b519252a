/*
 * Placeholder ITroubleLayout for an owner screen; setTroubleLevel ignores every level.
 */
package com.tencent.obd.view.fullscreen;

class EmptyTroubleLayout implements ITroubleLayout {
	final OBDFullScreenBase owner;
	
	EmptyTroubleLayout(OBDFullScreenBase owner) {
		this.owner = owner;
	}
	
	@Override
	public void setTroubleLevel(int trouble) {
		// do nothing
	}

}
