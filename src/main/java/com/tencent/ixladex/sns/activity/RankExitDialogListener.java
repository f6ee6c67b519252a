/*
 * Listener for the rank screen's exit dialog. Cancel closes the dialog and runs the activity's
 * back-key handling. Confirm leaves the whole flow: it closes the progress dialog, notifies the
 * map activity, and finishes the driving-sections, conclusion and rank activities.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;

class RankExitDialogListener implements IDialogListener {
	final WeekRankActivity activity;
	final ConfirmDialog dialog;

	RankExitDialogListener(WeekRankActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onCancel() {
		this.dialog.cancel();
		this.activity.onBackKey();
	}

	public void onSure() {
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}

		if (MapActivity.getInstance() != null) {
			MapActivity.getInstance().menuCheckedChanged(3, false);
		}
		
		DrivingSectionsActivity.myFinish();
		NavConclusionActivity.myFinish();
		this.activity.finish();

		// Called after finish so that the closing animation applies to this exit.
		this.activity.overridePendingTransition(R.anim.nav_cur_enter,
				R.anim.nav_pre_exit);
	}
}
