/*
 * Routes clicks on the car condition screen. The back button finishes the activity. The trouble
 * bar opens the fault message screen and records a statistics event.
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class CarConditionClickListener implements View.OnClickListener {
	final CarConditionActivity activity;
	
	CarConditionClickListener(CarConditionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by identity with the activity's fields, so any other view is ignored.
		if (v == activity.backButton) {				
			activity.finish();
		} else if (v == activity.troubleBar) {
			// 故障信息详情			
			Intent intent = new Intent(activity, ObdFaultMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			StatServiceUtil.trackEvent(StatisticsKey.OBD_CAR_DETAIL_TROUBLE_);
		}
	}
	
}
