/*
 * When the settings-saving progress dialog closes, re-enables the save button, dismisses the
 * dialog stored on the clock state and sets that field to null.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.DialogInterface;

import com.tencent.ixladex.R;

class SetClockSaveDismissListener implements DialogInterface.OnDismissListener
{
	final SetClockStateClickListener clickListener;
	SetClockSaveDismissListener(SetClockStateClickListener theClickListener)
	{
		this.clickListener = theClickListener;
	}

	/*
	 *对话框关闭后恢复保存按钮并释放对话框
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		clickListener.clockState.contentView.findViewById(R.id.btnSaveName).setEnabled(true);
		clickListener.clockState.progressDialog.dismiss();
		// The dialog is read from the clock state rather than from the dialog argument, so the
		// field must still be set when this runs.
		clickListener.clockState.progressDialog = null;
	}
}
