/*
 * Turns upgrade-manager messages into UI actions for the app upgrade service. The service is held
 * through a weak reference, and messages that arrive after it has been collected are dropped.
 * Depending on the message, it sets the settings red dot, shows the dialog or a toast, hands a
 * downloaded file to install, and stops the service when the flow ends. In the forced working
 * state, download and file failures reset the dialog to its initial forced state instead of
 * stopping the service.
 */
package com.tencent.ixladex.upgrade;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.lang.ref.WeakReference;

class UpgradeMessageHandler extends Handler {
	private WeakReference<AppUpgradeService> serviceRef;

	public UpgradeMessageHandler(AppUpgradeService service) {
		super();
		serviceRef = new WeakReference<AppUpgradeService>(service);
	}

	@Override
	public void handleMessage(Message msg) {
		AppUpgradeService service = serviceRef.get();
		if (service == null) {
			return;
		}
		
		switch (msg.what) {
		case AppUpgradeMgr.MSG_NEED:
			MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_SETTING_APP_UPDATE, true);
			
			// A manual check always shows the dialog. Because of short-circuiting,
			// tryRecordAutoPrompt is called only for automatic checks, and when it returns false
			// the service stops without prompting.
			if (!AppUpgradeService.autoTriggered || (AppUpgradeService.autoTriggered && AppVersionAutoPromptStrategy.tryRecordAutoPrompt())) {
				service.showUpgradeDialog((UpgradeInfo) msg.obj);
			} else {
				service.stopSelf();
			}
			break;
		case AppUpgradeMgr.MSG_UNNEED:
			MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_SETTING_APP_UPDATE, false);
			
			if (!AppUpgradeService.autoTriggered) {
				// For this message msg.obj carries the latest version string, which fills the
				// format placeholder.
				String latestVersionStr = String.format(MapApplication
						.getContext().getString(
								R.string.already_latest_version),
						(String) msg.obj);
				ToastHelper.showCustomToast(MapApplication.getContext(),
						latestVersionStr, Toast.LENGTH_SHORT);
			}
			service.stopSelf();
			break;
		case AppUpgradeMgr.MSG_QUERY_FAIL:
			if (!AppUpgradeService.autoTriggered) {
				String failureStr = MapApplication.getContext().getString(
						R.string.fetch_version_info_failure);
				ToastHelper.showCustomToast(MapApplication.getContext(),
						failureStr, Toast.LENGTH_SHORT);
			}
			service.stopSelf();
			break;
		case AppUpgradeMgr.MSG_DOWNLOAD_FAIL:
			String downloadFailureStr = MapApplication.getContext().getString(
					R.string.downloading_failure);
			ToastHelper.showCustomToast(MapApplication.getContext(),
					downloadFailureStr, Toast.LENGTH_SHORT);
			// With no dialog shown, or one outside the forced working state, the service simply
			// stops.
			if (service.upgradeDialog != null
					&& service.upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING) {
				service.upgradeDialog
						.setUpgradeDialogState(AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL);
			} else {
				service.stopSelf();
			}
			break;
		case AppUpgradeMgr.MSG_FILEIO_FAIL:
			String installFailureStr = MapApplication.getContext().getString(
					R.string.install_failure);
			ToastHelper.showCustomToast(MapApplication.getContext(),
					installFailureStr, Toast.LENGTH_SHORT);

			if (service.upgradeDialog != null
					&& service.upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING) {
				service.upgradeDialog
						.setUpgradeDialogState(AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL);
			} else {
				service.stopSelf();
			}
			break;
		case AppUpgradeMgr.MSG_PERFORM_INSTALL:
			service.installApk((Uri) msg.obj);
			break;
		default:
			break;
		}
	}
}
