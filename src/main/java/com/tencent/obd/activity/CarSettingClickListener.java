package com.tencent.obd.activity;

import android.view.View;

class CarSettingClickListener implements View.OnClickListener {

	final CarSettingObdActivity activity;

	CarSettingClickListener(CarSettingObdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each id maps to one activity action; clicks from views with other ids fall through
		// without effect.
		switch (v.getId()) {
		case 2131101465:
			activity.finish();
			break;
		case 2131100177:
			activity.saveCarInfo();
			break;
		case 2131099779:
			activity.setTopActivity();
			break;
		case 2131099782:
			activity.pickSeries();
			break;
		case 2131099785:
			activity.pickModelYear();
			break;
		case 2131099789:
			activity.pickType();
			break;
		case 2131099792:
			activity.pickOilGrade();
			break;
		case 2131099795:
			activity.showMileageDialog();
			break;
		case 2131099800:
			activity.toggleAutoConnect();
			break;
		}
	}
}
