/*
 * Contract for a layout that shows, and can report, whether a connection is up.
 */
package com.tencent.obd.view.fullscreen;

public abstract interface IConnectStateLayout {
	public abstract void onConnectStateChange(boolean connected);

	public abstract boolean isConnectedState();
}
