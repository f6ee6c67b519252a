/*
 * Contract for a full-screen view with a switchable Mode. It hands out proxies for navigation,
 * ElecEye, connection-state, instant-data and trouble-level updates, so callers can push data
 * without knowing the concrete layouts.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.obd.view.IView;

public abstract interface IOBDFullScreenView extends IView {
	public abstract void setMode(OBDFullScreenBase.Mode mode);

	public abstract OBDFullScreenBase.Mode getMode();

	public abstract INaviLayout getNaviLayoutProxy();

	public abstract IElecEyeLayout getElecEyeLayoutProxy();

	public abstract IConnectStateLayout getConnectStateLayoutProxy();

	public abstract IInstantDataLayout getInstantDataLayoutProxy();

	public abstract ITroubleLayout getTroubleLayoutProxy();
}
