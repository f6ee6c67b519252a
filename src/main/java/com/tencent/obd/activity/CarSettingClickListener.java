/*
 * Dispatches clicks on the car setting screen by view id. The actions are close, save, the brand,
 * series, model year, shape and oil grade pickers, the mileage dialog and the auto-connect toggle.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.view.View;

class CarSettingClickListener implements View.OnClickListener {

	final CarSettingObdActivity activity;

	CarSettingClickListener(CarSettingObdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall through the switch and are ignored.
		switch (v.getId()) {
		case R.id.back_image:
			activity.finish();
			break;
		case R.id.right_button:
			activity.saveCarInfo();
			break;
		case R.id.aboutLayout_brand:
			activity.pickBrand();
			break;
		case R.id.aboutLayout_style:
			activity.pickSeries();
			break;
		case R.id.aboutLayout_year:
			activity.pickModelYear();
			break;
		case R.id.aboutLayout_shape:
			activity.pickType();
			break;
		case R.id.aboutLayout_oil:
			activity.pickOilGrade();
			break;
		case R.id.aboutLayout_mileage:
			activity.showMileageDialog();
			break;
		case R.id.auto_conn_iv:
			activity.toggleAutoConnect();
			break;
		}
	}
}
