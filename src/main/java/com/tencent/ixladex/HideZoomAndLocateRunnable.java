/*
 * Deferred task that hides both the zoom buttons and the locate button, the reverse of
 * ShowZoomAndLocateRunnable.
 */
package com.tencent.ixladex;

import android.view.View;

class HideZoomAndLocateRunnable implements Runnable {
	final MapActivity activity;

	HideZoomAndLocateRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.zoomButtons.setVisibility(View.GONE);
		activity.mLocateBtn.setVisibility(View.GONE);
	}
}
