/*
 * Cancel handler for the no-map detail dialog: it only dismisses the dialog, so the activity stays
 * open with its state unchanged.
 */
package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.view.View;

class ParkNoMapDismissListener
	implements android.view.View.OnClickListener
{

	ParkNoMapDismissListener(ParkDetailWithoutMapActivity parkdetailwithoutmapactivity, Dialog dialog1)
	{
		activity = parkdetailwithoutmapactivity;
		dialog = dialog1;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final ParkDetailWithoutMapActivity activity;
	final Dialog dialog;
}
