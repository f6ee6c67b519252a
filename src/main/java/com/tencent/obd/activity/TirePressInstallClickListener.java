/*
 * Handles clicks on the tire pressure install screen by view id. The left title item closes the
 * screen, retry hides the result panel and the primary button calls readTpms.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.R;

class TirePressInstallClickListener implements View.OnClickListener {

	final ObdTirePressInstall activity;

	TirePressInstallClickListener(ObdTirePressInstall activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_left:
			activity.finish();
			break;
		case R.id.button_retry:
			activity.hideResultPanel();
			break;
		case R.id.center_primary_button:
			activity.readTpms();
			break;
		}
	}	
}
