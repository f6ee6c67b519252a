/*
 * Handles the two buttons of a ConfirmDialog shown over NavConclusionActivity. Confirming unchecks
 * menu item 3 on the MapActivity instance, closes DrivingSectionsActivity through its static
 * finish method, then finishes the conclusion activity with a back animation. Cancelling only
 * cancels the dialog.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.view.ConfirmDialog;

/**
 * 点击对话框上的取消/放弃按钮监听器
 */
class ConclusionDialogListener implements ConfirmDialog.IDialogListener {

	ConclusionDialogListener(NavConclusionActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSure() {
		// The menu update is skipped when getInstance returns null, but the activities are still
		// closed.
		if (MapActivity.getInstance() != null) {
			MapActivity.getInstance().menuCheckedChanged(3, false);
		}
		DrivingSectionsActivity.myFinish();
		activity.finish();
		activity.overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
	}

	@Override
	public void onCancel() {
		dialog.cancel();
	}

	final NavConclusionActivity activity;
	final ConfirmDialog dialog;
}
