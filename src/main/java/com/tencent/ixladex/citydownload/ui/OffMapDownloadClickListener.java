/*
 * Forwards each click on its view to the download activity's handleBack and does nothing else.
 */
package com.tencent.ixladex.citydownload.ui;

/** 离线地图下载界面的点击事件监听器 */
class OffMapDownloadClickListener implements android.view.View.OnClickListener
{
	OffMapDownloadClickListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(android.view.View v)
	{
		activity.handleBack();
	}

	final OffMapDownloadActivity activity;
}
