/*
 * When the FM frequency dialog is dismissed, saves its list, hides the guide layout and finishes
 * the activity. Passing 0, 0 to overridePendingTransition suppresses the exit animation.
 */
package com.tencent.obd.activity;

import android.content.DialogInterface;
import android.view.View;

class FMGuideDismissListener implements DialogInterface.OnDismissListener {

	final FMGuideActivity activity;
	
	FMGuideDismissListener(FMGuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.modifyDialog.saveFmList();
        activity.rootLayout.setVisibility(View.GONE);
        activity.finish();
		activity.overridePendingTransition(0, 0);
	}
}
