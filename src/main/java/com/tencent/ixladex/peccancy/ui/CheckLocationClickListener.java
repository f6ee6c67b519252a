/*
 * Handles a choice in a dialog on the detail page: it closes the dialog first, then opens
 * navigation only when the network is available and a valid location fix exists.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.R;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.util.ToastHelper;

class CheckLocationClickListener implements View.OnClickListener {

	final PeccancyDetailActivity activity;

	final Dialog dialog;

	CheckLocationClickListener(final PeccancyDetailActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// The dialog is dismissed before the checks, so it closes even when an error toast
		// follows.
		dialog.dismiss();
		if (!NetUtil.isNetAvailable()) {
			ToastHelper.showCustomToast(activity,
			        activity.getString(R.string.peccant_fail_net_anomal), Toast.LENGTH_LONG);
			return;
		}
		LocationResult lastestResult = LocationHelper.getInstance().getLastestResult();
		// A fix is rejected when it is missing, has a latitude or longitude of exactly 0, or has a
		// non-zero status.
		if (lastestResult == null || lastestResult.latitude == 0 || lastestResult.longitude == 0
		        || lastestResult.status != 0) {
			ToastHelper.showCustomToast(activity, activity.getString(R.string.locate_error),
			        Toast.LENGTH_LONG);
			return;
		}
		activity.navigateToLawStation();
	}
}
