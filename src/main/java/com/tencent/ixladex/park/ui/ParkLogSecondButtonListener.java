/*
 * Click listener that stops fusion polling on the given activity each time its view is clicked.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkLogSecondButtonListener implements View.OnClickListener {

	ParkLogActivity activity;

	ParkLogSecondButtonListener(ParkLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stopFusionPolling();

	}
}
