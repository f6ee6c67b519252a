/*
 * Confirm handler for the last-parking screen: it closes the dialog, clears the stored parking
 * info, then finishes the activity.
 */
package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.view.View;

class ParkInfoCloseListener
	implements android.view.View.OnClickListener
{

	ParkInfoCloseListener(LastParkingInfoDisplayActivity lastparkinginfodisplayactivity, Dialog dialog1)
	{
		activity = lastparkinginfodisplayactivity;
		dialog = dialog1;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
		// The clear runs before finish(), while the activity is still alive.
		activity.clearParkingInfo();
		activity.finish();
	}

	final LastParkingInfoDisplayActivity activity;
	final Dialog dialog;
}
