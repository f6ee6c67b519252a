package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class ParkDetailCloseListener
	implements android.view.View.OnClickListener
{

	ParkDetailCloseListener(ParkDetailWithMapActivity parkdetailwithmapactivity, Dialog dialog1)
	{
		activity = parkdetailwithmapactivity;
		dialog = dialog1;
	}

	/**
	 * Dismisses before finishing so the dialog is not left on a finishing activity. Event 762 is
	 * recorded in between.
	 */
	public void onClick(View view)
	{
		dialog.dismiss();
		StatServiceUtil.trackEvent(762);
		activity.finish();
	}

	final ParkDetailWithMapActivity activity;
	final Dialog dialog;
}
