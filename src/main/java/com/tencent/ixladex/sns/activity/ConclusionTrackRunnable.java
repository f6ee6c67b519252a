/*
 * Reads flags set on a NavConclusionActivity and reports statistics events from them. Unless the
 * delete option is shown, it marks the activity for refresh and, for a best score, logs a
 * top-score event. It then logs one display event matching the template type; other template types
 * log nothing.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.model.H5Manager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/**
 * 报告行为信息
 */
class ConclusionTrackRunnable implements Runnable {

	ConclusionTrackRunnable(NavConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.showDelete) {
			activity.shouldRefresh = true;
		}
		if (activity.isBestScore && !activity.showDelete) {
			StatServiceUtil.trackEvent(StatisticsKey.NAV_SCORE_TOP_APPEAR);
		}
		if (activity.templateType == H5Manager.COMMON_TEMPLATE) {
			StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_DISPLAY);
		} else if (activity.templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE) {
			StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_DISPLAY);
		} else if (activity.templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE) {
			StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_DISPLAY);
		}
	}

	final NavConclusionActivity activity;
}
