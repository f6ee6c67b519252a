/*
 * Back handler that enables map taps at once and, 250 ms later, runs a BackOverlayRunnable to
 * restore the base view and overlays.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.MapActivity;

abstract class SeePointBackRunner implements QMapStateSelectPoint.BackRunner {

	@Override
	public void doBack() {
		final MapActivity activity = MapActivity.getInstance();
		final Runnable runnable = new BackOverlayRunnable(this, activity);
		activity.mapView.postDelayed(runnable, 250);
		activity.mapView.setEnableOnTap(true);
	}
}
