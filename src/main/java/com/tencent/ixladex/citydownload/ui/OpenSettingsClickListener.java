/*
 * Opens the system Settings screen from the no-network dialog, then dismisses that dialog if it is
 * still set and clears the activity's reference to it.
 */
package com.tencent.ixladex.citydownload.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

	final OffMapManagerActivity activity;

	OpenSettingsClickListener(OffMapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity
				.startActivity(new Intent(Settings.ACTION_SETTINGS));
		if (activity.noNetworkDialog != null) {
			activity.noNetworkDialog.dismiss();
			activity.noNetworkDialog = null;
		}
	}

}
