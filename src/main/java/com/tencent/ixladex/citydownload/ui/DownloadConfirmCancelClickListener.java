/*
 * Forwards a cancel-button click to the dialog listener's onCancel and then closes the dialog it
 * was given.
 */
package com.tencent.ixladex.citydownload.ui;

/**
 * 对话框的按钮“取消” (其实是通知取消按钮触发了监听器，然后隐藏对话框)
 * 
 */
class DownloadConfirmCancelClickListener implements android.view.View.OnClickListener
{
	/**
	 * The references are kept as given; a null listener or dialog fails only when the button is
	 * clicked.
	 */
	DownloadConfirmCancelClickListener(OffMapDownloadActivity activity, com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener listener, android.app.Dialog dialog)
	{
		this.activity = activity;
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * onCancel runs before the dismiss. If onCancel throws, the dialog stays open.
	 */
	public void onClick(android.view.View v)
	{
		this.listener.onCancel();
		this.dialog.dismiss();
	}

	/**
	 * Set once in the constructor.
	 */
	final OffMapDownloadActivity activity;
	final com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener listener;
	final android.app.Dialog dialog;
}
