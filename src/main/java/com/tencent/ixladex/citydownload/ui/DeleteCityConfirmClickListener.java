/*
 * Confirm button handler that logs a statistics event, asks the activity to delete the city it was
 * given, and closes the dialog it was given, in that order.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class DeleteCityConfirmClickListener implements View.OnClickListener {

	/**
	 * Given at construction; the click uses all three.
	 */
	final OffMapManagerActivity activity;
	final CityData cityData;
	final Dialog dialog;

	DeleteCityConfirmClickListener(OffMapManagerActivity activity, CityData cityData,
			Dialog dialog) {
		this.activity = activity;
		this.cityData = cityData;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Records the event before the city is deleted and the dialog closes.
		StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_LONG_CLICK_DELETE);
		// The activity is passed both as the receiver and as the first argument.
		activity.deleteCityAsync(activity, cityData);
		// Closes only after the delete call returns; if that call throws, the dialog stays open.
		dialog.dismiss();
	}

}
