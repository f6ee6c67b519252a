/*
 * Closes the confirm dialog it was built with when the bound view is clicked; with a null dialog
 * the click does nothing.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

import com.tencent.ixladex.common.view.ConfirmDialog;

/**
 * NavConclusionActivity关于dialog消失的事件监听器。
 *
 */
class DialogDismissListener implements View.OnClickListener {

	final NavConclusionActivity activity;
	final ConfirmDialog dialog;
	
	DialogDismissListener(NavConclusionActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
