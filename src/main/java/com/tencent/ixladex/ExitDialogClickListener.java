/*
 * Confirm handler of an exit dialog: it closes the dialog, unregisters the activity's Wi-Fi
 * receiver when one is set, and exits only if confirmExitIfDownloading returns true.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.common.view.ConfirmDialog;

class ExitDialogClickListener implements View.OnClickListener
{
	final MapActivity mapActivity;
	final ConfirmDialog dialog;

	ExitDialogClickListener(MapActivity mapActivity, ConfirmDialog dialog) {
		this.mapActivity = mapActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// Separate try blocks swallow errors, so a failed unregister still reaches the exit check.
		try {
			if (mapActivity.wifiReceiver != null) {
				MapApplication.getContext()
						.unregisterReceiver(mapActivity.wifiReceiver);
			}
		} catch (Exception e) {
		}
		try {
			if (mapActivity.confirmExitIfDownloading()) {
				mapActivity.exit();
			}
		} catch (Exception e) {
		}
	}
}
