/*
 * Fans each connection-state change out to every added subscriber; its own connected-state query
 * simply returns false.
 */
package com.tencent.obd.view.fullscreen;

class ConnectStateBroadcaster extends ObserverSet<IConnectStateLayout> implements
		IConnectStateLayout {

	@Override
	public void onConnectStateChange(boolean isConnected) {
		for (IConnectStateLayout subscriber : items) {
			subscriber.onConnectStateChange(isConnected);
		}
	}

	@Override
	public boolean isConnectedState() {
		return false;
	}

}
