/*
 * Applies the item picked in the shared list popup to the car setting screen. The activity's
 * yearPicking, oilPicking and seriesPicking flags tell which list was shown; when none of them is
 * set, the pick is a model. Picking a series or a year clears the choices that depend on it: their
 * fields are reset to "###", their text is blanked and their rows become clickable again. Each
 * choice is mirrored into carInfo. A model pick also fills the oil grade text from the model's
 * fuel label.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.graphics.Color;

import com.tencent.obd.view.ListWindow;

class CarSettingPopupListener implements ListWindow.ShowPopupWindowListener {
	final CarSettingObdActivity activity;
	
	CarSettingPopupListener(CarSettingObdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int position) {
		// Flags are tested in this order, so the year branch wins if more than one flag is set.
		if (activity.yearPicking) {
			activity.vehicleYear = activity.modelYears.get(position);

			activity.vehicleYear = activity.vehicleYear;
			activity.carInfo.mModelYear = activity.vehicleYear;
			// A new year invalidates the chosen model, so the model row is cleared and re-enabled
			// for picking.
			activity.vehicleModelText.setText("");
			activity.vehicleTypeLayout.setClickable(true);
			activity.vehicleTypeLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
			activity.vehicleModelText.setTextColor(Color.parseColor("#007bf9"));
			activity.vehicleType = "###";
			activity.carInfo.mType = activity.vehicleType;

			activity.vehicleYearText.setText(activity.vehicleYear);
		} else if (activity.oilPicking) {
			activity.oilGradeText.setText(activity.oilGrades.get(position));
		} else if (activity.seriesPicking) {
			// A new series clears the year, model and oil grade below it, since they were chosen
			// for the previous series.
			activity.seriesId = activity.serials.get(position).getId();
			activity.carInfo.mSeriesId = activity.seriesId;
			activity.vehicleYearText.setText("");
			activity.vehicleYearsLayout.setClickable(true);
			activity.vehicleYearsLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
			activity.vehicleYearText.setTextColor(Color.parseColor("#007bf9"));
			activity.vehicleYear = "###";
			activity.carInfo.mModelYear = activity.vehicleYear;

			activity.vehicleModelText.setText("");
			activity.vehicleTypeLayout.setClickable(true);
			activity.vehicleTypeLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
			activity.vehicleModelText.setTextColor(Color.parseColor("#007bf9"));
			activity.vehicleType = "###";

			activity.carInfo.mType = activity.vehicleType;

			activity.oilGradeText.setText("");
			activity.oilNum = "###";

			activity.seriesText.setText(activity.serialNames.get(position));
			activity.carInfo.mSeries = activity.serialNames.get(position);

			activity.vehicleSeries = activity.serialNames.get(position);
		} else {
			activity.vehicleModelText.setText(activity.modelNames.get(position));
			activity.carInfo.mType = activity.modelNames.get(position);
			activity.vehicleType = activity.modelNames.get(position);
			// The model's id is stored in carInfo.mTypeId alongside its name.
			activity.carInfo.mTypeId = activity.models.get(position).getId();

			// The fuel label is trimmed before comparing, so surrounding spaces still match. Any
			// label other than 90号, 93号, 97号 or 柴油 falls back to the same text as 93号.
			String fuel = activity.models.get(position).getFFuelLabel().trim();
			if (fuel.equals("90号")) {
				activity.oilGradeText.setText(activity
						.getString(R.string.setting_list_oilnum1));
			} else if (fuel.equals("93号")) {
				activity.oilGradeText.setText(activity
						.getString(R.string.setting_list_oilnum2));
			} else if (fuel.equals("97号")) {
				activity.oilGradeText.setText(activity
						.getString(R.string.setting_list_oilnum3));
			} else if (fuel.equals("柴油")) {
				activity.oilGradeText.setText(activity
						.getString(R.string.setting_list_oilnum4));
			} else {
				activity.oilGradeText.setText(activity
						.getString(R.string.setting_list_oilnum2));
			}
		}
	}
}
