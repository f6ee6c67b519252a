/*
 * Click handler for the add button: it logs a statistics event, then asks the activity to add a
 * custom place.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class AddPoiClickListener implements View.OnClickListener
{
	final CompanyHomeSettingActivity activity;

	AddPoiClickListener(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StatServiceUtil
				.trackEvent("128");
		activity.addCustomEntry();
	}
}
