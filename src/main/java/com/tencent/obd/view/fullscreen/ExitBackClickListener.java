/*
 * Click listener that turns any click on its view into the activity's back-press handling.
 */
package com.tencent.obd.view.fullscreen;

import android.view.View;

class ExitBackClickListener implements View.OnClickListener {
	
	final ObdFullScreenActivity activity;
	
	ExitBackClickListener(ObdFullScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
