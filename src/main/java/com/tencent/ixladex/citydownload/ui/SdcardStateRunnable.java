/*
 * Tells the map controller that the SD card state changed; the copy task posts this to the UI
 * thread after moving the data.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.core.MapController;

/** 通知SD卡状态变化了 */
class SdcardStateRunnable implements java.lang.Runnable
{
	SdcardStateRunnable(CopyDirectoryTask task)
	{
		this.task = task;
	}

	public void run()
	{
		MapController.whenSdcardStatesChanged(true);
	}

	final CopyDirectoryTask task;
}
