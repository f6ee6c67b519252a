/*
 * Deferred task that logs a debug line and makes both the zoom buttons and the locate button
 * visible again.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.Log;

class ShowZoomAndLocateRunnable implements Runnable {
	final MapActivity activity;

	ShowZoomAndLocateRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.d("smart", "showZoomButtonsAndLocateBtn");

		activity.zoomButtons.setVisibility(View.VISIBLE);
		activity.mLocateBtn.setVisibility(View.VISIBLE);
	}
}
