/*
 * Sends taps on the licence selection screen's back button to that screen's back-key handling;
 * clicks from any other view are ignored.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

class LicenceBackClickListener implements View.OnClickListener {
	final SelectLicenceLocActivity activity;

	LicenceBackClickListener(SelectLicenceLocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view == activity.backButton) {
			activity.onBackKey();
		}
	}
}
