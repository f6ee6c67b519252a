/*
 * Confirm-dialog listener for the rank screen. Confirming closes any visible progress dialog and
 * then runs the activity's back-key handling, while cancelling does nothing.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;

class RankDialogListener implements IDialogListener {
	final WeekRankActivity activity;

	RankDialogListener(WeekRankActivity activity) {
		this.activity = activity;
	}

	public void onCancel() {
	}

	public void onSure() {
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}

		this.activity.onBackKey();
	}
}
