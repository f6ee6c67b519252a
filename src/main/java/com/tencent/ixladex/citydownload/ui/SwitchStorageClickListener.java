/*
 * Button in a dialog on the manager screen; built with switchStorage true it opens the storage
 * switch screen, with false it only dismisses the dialog. Switching is refused with a long toast
 * while any city download is still incomplete. Otherwise the storage screen starts with
 * waitStorageCitys set, so that after a successful copy it queues the waiting cities and comes
 * back. The manager then finishes with a slide transition.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.sns.util.ToastHelper;

class SwitchStorageClickListener implements View.OnClickListener {

	final OffMapManagerActivity activity;
	final AlertDialog dialog;
	final boolean switchStorage;
	
	SwitchStorageClickListener(OffMapManagerActivity activity, AlertDialog dialog, boolean switchStorage) {
		this.activity = activity;
		this.dialog = dialog;
		this.switchStorage = switchStorage;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (switchStorage) {
			boolean needAbortSchedule = CityDataDownloader.getInstance()
					.whetherExistIncompleteCity();

			if (needAbortSchedule) {
				// 如果有下载任务未完成，则禁止进行该操作
				ToastHelper.showCustomToast(MapApplication.getContext(),
						MapApplication
								.getContext()
								.getString(R.string.lru_download_on_walle_install_new_tile_failed_no_switch_dir),
						Toast.LENGTH_LONG);
			} else {
				// 启动SwitchStorage界面
				Intent startSwitchStorage = new Intent(activity,
						OffMapSwitchSrorageActivity.class);
				startSwitchStorage.putExtra("waitStorageCitys", true);
				activity.startActivity(startSwitchStorage);
				activity.finish();
				activity.overridePendingTransition(
						R.anim.go_in_right_for_storage,
						R.anim.come_out_left_for_manager);
			}
		}
	}

}
