/*
 * Click handler that only dismisses the AlertDialog it was built with; nothing else in the
 * activity changes.
 */
package com.tencent.ixladex;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener
{
	final MapActivity mapActivity;
	final AlertDialog dialog;

	DismissDialogClickListener2(MapActivity mapActivity, AlertDialog dialog) {
		this.mapActivity = mapActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
