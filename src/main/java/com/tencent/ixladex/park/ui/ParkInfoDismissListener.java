/*
 * Cancel handler for the last-parking screen's dialog: it only dismisses the dialog, so the
 * parking info is kept and the activity stays open.
 */
package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.view.View;

class ParkInfoDismissListener
	implements android.view.View.OnClickListener
{

	ParkInfoDismissListener(LastParkingInfoDisplayActivity lastparkinginfodisplayactivity, Dialog dialog1)
	{
		activity = lastparkinginfodisplayactivity;
		dialog = dialog1;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final LastParkingInfoDisplayActivity activity;
	final Dialog dialog;
}
