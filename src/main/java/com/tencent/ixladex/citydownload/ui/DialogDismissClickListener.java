/*
 * Closes the activity's shared confirm dialog and sets the field to null, so later checks see that
 * no dialog is open.
 */
package com.tencent.ixladex.citydownload.ui;

/** 隐藏对话框 */
class DialogDismissClickListener implements android.view.View.OnClickListener
{
	DialogDismissClickListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(android.view.View v)
	{
		this.activity.confirmDialog.dismiss();
		this.activity.confirmDialog = null;
	}

	final OffMapDownloadActivity activity;
}
