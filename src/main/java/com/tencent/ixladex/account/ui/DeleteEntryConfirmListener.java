/*
 * Positive-button handler of the dialog from showDeleteConfirm: it removes the given entry from
 * QRouteFastEntryManager, toasts, closes the dialog and reloads the activity. The static
 * entryType, set before the dialog opens, selects the toast text.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.util.ToastHelper;

class DeleteEntryConfirmListener implements View.OnClickListener
{
	final CompanyHomeSettingActivity activity;
	final QRouteFastEntryInfo info;
	final ConfirmDialog dialog;

	DeleteEntryConfirmListener(CompanyHomeSettingActivity activity,
			QRouteFastEntryInfo info, ConfirmDialog dialog) {
		this.activity = activity;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		QRouteFastEntryManager.removeData(info);
		// The place message is the default; entryType 1 or 2 switches to the home/company delete
		// text, while 5 or any other value keeps the default.
		int msgId = R.string.cs_fast_entry_delete_poi;
		if(1 == QRouteFastEntryManager.entryType) {
		    msgId = R.string.cs_fast_entry_delete;
		} else if(2 == QRouteFastEntryManager.entryType) {
		    msgId = R.string.cs_fast_entry_delete;
		} else if(5 == QRouteFastEntryManager.entryType) {
		    msgId = R.string.cs_fast_entry_delete_poi;
		}
		String msg = MapApplication.getContext().getString(msgId);
		ToastHelper.showCustomToast(activity, msg, Toast.LENGTH_SHORT);
		dialog.dismiss();
		// Reloads the rows and the list so the removed entry disappears. updateLongClickListeners then drops
		// the long-press handler of an emptied slot.
		activity.refreshHeader();
        activity.updateLongClickListeners();
	}
}
