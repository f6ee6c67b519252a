/*
 * Starts the download screen with the intent that screen builds for itself and plays the
 * right-to-left slide transition; the manager activity is not finished, so it stays beneath.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.R;

/** 打开下载界面 */
class OpenDownloadClickListener implements android.view.View.OnClickListener
{
	OpenDownloadClickListener(OffMapManagerActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(android.view.View v)
	{
		android.content.Intent intent = OffMapDownloadActivity.getIntentToMe(this.activity.getApplicationContext());
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	final OffMapManagerActivity activity;
}
