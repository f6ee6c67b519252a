/*
 * Dismisses the manager activity's no-network dialog and sets that field to null, the value
 * OpenSettingsClickListener checks before dismissing.
 */
package com.tencent.ixladex.citydownload.ui;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

	final OffMapManagerActivity activity;

	DismissPopupClickListener(OffMapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.noNetworkDialog.dismiss();
		activity.noNetworkDialog = null;
	}

}
