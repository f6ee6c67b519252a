/*
 * Dismisses the popup, then shows the level dialog keyed "safe"; unlike the life and pacific
 * listeners, it takes no mode.
 */
package com.tencent.obd.activity;

import android.view.View;

class ObdFaultCodeSafeClickListener implements View.OnClickListener {

	final ObdFaultCodeDetailActivity activity;
	
	ObdFaultCodeSafeClickListener(ObdFaultCodeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup();
		activity.showLevelDialog("safe");
	}
}
