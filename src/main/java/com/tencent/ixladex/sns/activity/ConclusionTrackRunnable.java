package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.util.StatServiceUtil;

/**
 * 报告行为信息
 */
class ConclusionTrackRunnable implements Runnable {

	ConclusionTrackRunnable(NavConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The refresh flag and the best-score event apply only while delete is hidden. The
		// template events fire whatever showDelete is, and template types other than 1 to 3 fire
		// nothing.
		if (!activity.showDelete) {
			activity.shouldRefresh = true;
		}
		if (activity.isBestScore && !activity.showDelete) {
			StatServiceUtil.trackEvent(197);
		}
		if (activity.templateType == 1) {
			StatServiceUtil.trackEvent(282);
		} else if (activity.templateType == 2) {
			StatServiceUtil.trackEvent(305);
		} else if (activity.templateType == 3) {
			StatServiceUtil.trackEvent(329);
		}
	}

	final NavConclusionActivity activity;
}
