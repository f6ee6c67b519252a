/*
 * Click listener that starts fusion polling on the given activity each time its view is clicked.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkLogFirstButtonListener implements View.OnClickListener {

	ParkLogActivity activity;

	ParkLogFirstButtonListener(ParkLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startFusionPolling();

	}
}
