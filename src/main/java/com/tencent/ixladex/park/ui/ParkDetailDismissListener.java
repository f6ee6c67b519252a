/*
 * Cancel handler for the map-based detail dialog: it only dismisses the dialog, so the activity
 * stays open with its state unchanged.
 */
package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.view.View;

class ParkDetailDismissListener
	implements android.view.View.OnClickListener
{

	ParkDetailDismissListener(ParkDetailWithMapActivity parkdetailwithmapactivity, Dialog dialog1)
	{
		activity = parkdetailwithmapactivity;
		dialog = dialog1;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final ParkDetailWithMapActivity activity;
	final Dialog dialog;
}
