/*
 * Handles the two buttons of the app upgrade dialog for its service. The positive button starts
 * the download through the upgrade manager unless the network is missing or a forced download is
 * already running. The negative button stops the service and then either exits the app in the
 * forced states or just closes the dialog.
 */
package com.tencent.ixladex.upgrade;

import android.os.Handler;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

class UpgradeDialogListener implements AppUpgradeDialog.MyDialogListener {

	final AppUpgradeService service;

	UpgradeDialogListener(AppUpgradeService service) {
		this.service = service;
	}

	@Override
	public void onClickPositiveBtn() {
		if (!SystemUtil.hasNetworkConnection()) {
			ToastHelper.showCustomToast(service,
					service.getString(R.string.network_conncection_missing), Toast.LENGTH_SHORT);
			return;
		} else {
			// In FORCE_MODE_WORKING a download has already begun, so a second press only shows a
			// toast and starts nothing.
			if (service.upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING) {
				ToastHelper.showCustomToast(service,
						service.getString(R.string.download_done_retry_if_needed), Toast.LENGTH_SHORT);
			} else {
				AppUpgradeService.downloading = true;
				AppUpgradeMgr.getInstance().performUpgrade(service.apkUrl, service.handler);
				// A forced dialog stays open and moves to its working state, while any other
				// dialog is dismissed once the download starts.
				if (service.upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL) {
					service.upgradeDialog
							.setUpgradeDialogState(AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING);
				} else {
					service.upgradeDialog.dismiss();
				}
			}
		}
	}

	@Override
	public void onClickNegativeBtn() {
		service.stopSelf();
			
		// in dialog states 2 and 3 the whole app is closed instead of only dismissing the dialog
		if (service.upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL
				|| service.upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING) {
			new Handler().post(new ExitAppRunnable(this));
		} else {
			service.upgradeDialog.dismiss();
		}
	}
}
