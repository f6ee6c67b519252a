/*
 * Sets the copy dialog's progress bar and percentage label to one fixed value, so it must run on
 * the UI thread; for example, 42 sets the bar to 42 and the label to "42%".
 */
package com.tencent.ixladex.citydownload.ui;

/** 复制进度的进度显示的任务 */
class CopyProgressRunnable implements java.lang.Runnable
{
	CopyProgressRunnable(OffMapCopyDialog dialog, int progress)
	{
		this.dialog = dialog;
		this.progress = progress;
	}

	public void run()
	{
		this.dialog.progressBar.setProgress(progress);
		this.dialog.progressText.setText(progress + "%");
	}

	final OffMapCopyDialog dialog;
	final int progress;
}
