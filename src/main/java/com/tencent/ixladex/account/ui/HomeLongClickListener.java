/*
 * Long-press handler for the home row: when slot 1 has data it sets entryType to 1, which
 * showDeleteConfirm reads for its wording, opens that dialog and logs the press; it always
 * consumes the event.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;

import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

class HomeLongClickListener implements View.OnLongClickListener
{
	final CompanyHomeSettingActivity activity;

	HomeLongClickListener(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		QRouteFastEntryInfo data = QRouteFastEntryManager.getData(1);
		if (data != null) {
			QRouteFastEntryManager.entryType = 1;
			activity.showDeleteConfirm(data);
			activity.trackLongPressEvent(1);
		}
		return true;
	}
}
