/*
 * Closes the one dialog it was created with when its view is clicked, and leaves the activity's
 * own dialog fields untouched.
 */
package com.tencent.ixladex.citydownload.ui;

/** 对话框隐藏事件 */
class DismissDialogClickListener implements android.view.View.OnClickListener
{
	DismissDialogClickListener(OffMapDownloadActivity activity, android.app.Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(android.view.View v)
	{
		this.dialog.dismiss();
	}

	final OffMapDownloadActivity activity;
	final android.app.Dialog dialog;
}
