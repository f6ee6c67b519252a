/*
 * Click handler that tells the storage-switch activity to return to the offline map manager screen
 * and close itself.
 */
package com.tencent.ixladex.citydownload.ui;

import android.view.View;

class BackToManagerClickListener implements View.OnClickListener {

	final OffMapSwitchSrorageActivity activity;

	BackToManagerClickListener(OffMapSwitchSrorageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnToManager();
	}

}
