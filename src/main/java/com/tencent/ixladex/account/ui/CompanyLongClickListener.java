/*
 * Long-press handler for the company row: when slot 2 has data it sets entryType to 2 for
 * showDeleteConfirm's wording, opens that dialog and logs value 1; the event is always consumed.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;

import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

class CompanyLongClickListener implements View.OnLongClickListener
{
	final CompanyHomeSettingActivity activity;

	CompanyLongClickListener(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		QRouteFastEntryInfo data = QRouteFastEntryManager.getData(2);
		if (data != null) {
			QRouteFastEntryManager.entryType = 2;
			activity.showDeleteConfirm(data);
			activity.trackLongPressEvent(1);
		}
		return true;
	}
}
