/*
 * Handles the two buttons of the exit confirmation dialog on the driving-sections screen.
 * Confirming finishes the activity with a custom transition; cancelling only cancels the dialog
 * and leaves the screen open.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;

class DrivingSectionsExitDialogListener implements IDialogListener {
	
	final DrivingSectionsActivity activity;
	final ConfirmDialog dialog;
	
	DrivingSectionsExitDialogListener(DrivingSectionsActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSure() {
		activity.finish();
        // This is called right after finish, so these two animations replace the default exit
        // transition.
        activity.overridePendingTransition(R.anim.open_main, R.anim.close_my_account);
	}

	@Override
	public void onCancel() {
		dialog.cancel();
	}

}
