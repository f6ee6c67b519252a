/*
 * Confirms giving up the map-based parking detail edit: it closes the dialog, records a give-up
 * statistics event, then finishes the activity.
 */
package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ParkDetailCloseListener
	implements android.view.View.OnClickListener
{

	ParkDetailCloseListener(ParkDetailWithMapActivity parkdetailwithmapactivity, Dialog dialog1)
	{
		activity = parkdetailwithmapactivity;
		dialog = dialog1;
	}

	public void onClick(View view)
	{
		// The dialog is closed before finish() so it is not left showing over a finishing
		// activity.
		dialog.dismiss();
		StatServiceUtil.trackEvent(StatisticsKey.PARK_INFO_GIVE_UP_TO_SAVE);
		activity.finish();
	}

	final ParkDetailWithMapActivity activity;
	final Dialog dialog;
}
