/*
 * Click handler for the title bar's back arrow; it runs the activity's onBackKey.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final CompanyHomeSettingActivity activity;

	BackClickListener(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackKey();
	}
}
