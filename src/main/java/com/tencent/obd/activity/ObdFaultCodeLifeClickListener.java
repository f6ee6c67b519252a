/*
 * Dismisses the popup, then shows the level dialog keyed "life", or "life2" when built with
 * lifeMode false.
 */
package com.tencent.obd.activity;

import android.view.View;

class ObdFaultCodeLifeClickListener implements View.OnClickListener {

	final ObdFaultCodeDetailActivity activity;
	final boolean lifeMode;
	
	ObdFaultCodeLifeClickListener(ObdFaultCodeDetailActivity activity, boolean lifeMode) {
		this.activity = activity;
		this.lifeMode = lifeMode;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup();
		if (lifeMode) {
			activity.showLevelDialog("life");
		} else {
			activity.showLevelDialog("life2");
		}
	}
	
}
