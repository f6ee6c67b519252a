/*
 * Hides the guide's root layout whether the frequency dialog is saved or cancelled. The saved
 * frequency value is not used here.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.obd.view.FMFrequencyModifyDialog;

class FMGuideFrequencyListener implements FMFrequencyModifyDialog.OnClickButtonListener {

	final FMGuideActivity activity;
	
	FMGuideFrequencyListener(FMGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSave(float frequency) {
		activity.rootLayout.setVisibility(View.GONE);
	}

	@Override
	public void onCancel() {
		activity.rootLayout.setVisibility(View.GONE);
	}
}
