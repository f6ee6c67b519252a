/*
 * Closes the dialog passed at construction when its view is clicked, for dialogs of the offline
 * map manager screen; nothing else is changed.
 */
package com.tencent.ixladex.citydownload.ui;

/** 隐藏对话框 */
class DismissManagerDialogClickListener implements android.view.View.OnClickListener
{
	DismissManagerDialogClickListener(OffMapManagerActivity activity, android.app.Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(android.view.View v)
	{
		this.dialog.dismiss();
	}

	final OffMapManagerActivity activity;
	final android.app.Dialog dialog;
}
