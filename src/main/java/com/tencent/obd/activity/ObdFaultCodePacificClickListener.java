/*
 * Dismisses the popup, then shows the level dialog keyed "pacific", or "pacific2" when built with
 * pacificMode false; the mode is fixed at construction.
 */
package com.tencent.obd.activity;

import android.view.View;

class ObdFaultCodePacificClickListener implements View.OnClickListener {

	final ObdFaultCodeDetailActivity activity;
	final boolean pacificMode;
	
	ObdFaultCodePacificClickListener(ObdFaultCodeDetailActivity activity, boolean pacificMode) {
		this.activity = activity;
		this.pacificMode = pacificMode;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup();
		if (pacificMode) {
			activity.showLevelDialog("pacific");
		} else {
			activity.showLevelDialog("pacific2");
		}
	}
	
	
}
