/*
 * Deferred task that removes the traffic notice view from the layout by setting it GONE.
 */
package com.tencent.ixladex;

import android.view.View;

class HideViewRunnable implements Runnable {

	final MapActivity activity;

	HideViewRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.trafficNotifyView.setVisibility(View.GONE);
	}
}
