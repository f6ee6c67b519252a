/*
 * Opens the share dialog for the driving detail when the title bar's right button is clicked,
 * after recording a statistics event.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.view.ShareDialogForObdDrivingDetail;

class ObdDrivingShareClickListener implements View.OnClickListener {

	final ObdDrivingDetailActivity activity;
	
	ObdDrivingShareClickListener(ObdDrivingDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The button is compared by identity with the one fetched from the title bar at click
		// time; other views are ignored.
		if (v == activity.getTitleBar().getRightBtn()) {
			// 分享
			StatServiceUtil.trackEvent(StatisticsKey.OBD_NAVIGATION_DETAIL_SHARE);
			// The activity's drivingData is passed to the dialog as the content to share.
			new ShareDialogForObdDrivingDetail(activity, activity.drivingData);
		}
	}
	
}
