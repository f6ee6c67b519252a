/*
 * Always closes its dialog first. When switching is allowed, it opens the storage switch screen,
 * but if the downloader reports an incomplete city it shows a long toast instead. With showSwitch
 * false, the click only closes the dialog.
 */
package com.tencent.ixladex.citydownload.ui;

import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.sns.util.ToastHelper;

/** 进入切换储存界面 */
class SwitchStorageClickListener2 implements android.view.View.OnClickListener
{
	SwitchStorageClickListener2(OffMapDownloadActivity activity, android.app.AlertDialog dialog, boolean showSwitch)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.showSwitch = showSwitch;
	}

	public void onClick(android.view.View v)
	{
		this.dialog.dismiss();
		if (this.showSwitch)
		{
			if (CityDataDownloader.getInstance().whetherExistIncompleteCity())
			{
				ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.exist_incomplete_city), Toast.LENGTH_LONG);
			}
			else
			{
				// The download activity finishes right after starting the switch screen, so going
				// back does not return to it; the "waitStorageCitys" extra is set to true.
				android.content.Intent intent = new android.content.Intent(this.activity, OffMapSwitchSrorageActivity.class);
				intent.putExtra("waitStorageCitys", true);
				this.activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}

	final OffMapDownloadActivity activity;
	final android.app.AlertDialog dialog;
	final boolean showSwitch;
}
