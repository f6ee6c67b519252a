/*
 * Opens the system settings screen, then closes the activity's confirm dialog and sets it to null
 * if one is open, so the dialog is gone when the user comes back.
 */
package com.tencent.ixladex.citydownload.ui;

/** 跳转到设置 */
class SettingsClickListener implements android.view.View.OnClickListener
{
	SettingsClickListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(android.view.View v)
	{
		android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_SETTINGS);
		this.activity.startActivity(intent);
		if (this.activity.confirmDialog != null)
		{
			this.activity.confirmDialog.dismiss();
			this.activity.confirmDialog = null;
		}
	}

	final OffMapDownloadActivity activity;
}
