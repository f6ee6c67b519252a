/*
 * Placeholder connection layout held by an owner screen: state changes are ignored and
 * isConnectedState always returns false.
 */
package com.tencent.obd.view.fullscreen;

class EmptyConnectStateLayout implements IConnectStateLayout {
	final OBDFullScreenBase owner;
	
	EmptyConnectStateLayout(OBDFullScreenBase owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConnectStateChange(boolean connect) {
		// do nothing
	}

	@Override
	public boolean isConnectedState() {
		return false;
	}

}
