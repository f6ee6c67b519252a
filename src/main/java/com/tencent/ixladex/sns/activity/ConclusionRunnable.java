/*
 * Runs the detail action of the scoring conclusion page at most once per activity. It records
 * statistics, switches the map screen to the navigation-conclusion state, and closes both the
 * full-screen OBD activity and the conclusion activity. It reads isHandled, shouldRefresh,
 * templateType, sectionsInfo and showDelete from the activity it reaches through the web
 * interface.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.NavConclusionState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.H5Manager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

class ConclusionRunnable implements Runnable {
	final NavConclusionActivity.WebAppInterface webAppInterface;
	
	ConclusionRunnable(NavConclusionActivity.WebAppInterface webAppInterface) {
		this.webAppInterface = webAppInterface;
	}

	public void run() {
		// isHandled is set before any other work, so a repeated tap does nothing even when this
		// run ends early.
		if (!this.webAppInterface.activity.isHandled) {
			this.webAppInterface.activity.isHandled = true;
			if (this.webAppInterface.activity.shouldRefresh) {
				// Only the three listed template types add a template event. Any other value adds
				// none, but the general event below still fires.
				if (this.webAppInterface.activity.templateType == H5Manager.COMMON_TEMPLATE) {
					StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_CLICK_DETAIL);
				} else if (this.webAppInterface.activity.templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE) {
					StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_CLICK_DETAIL);
				} else if (this.webAppInterface.activity.templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE) {
					StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_CLICK_DETAIL);
				}
			}
			StatServiceUtil.trackEvent(this.webAppInterface.activity,"71","打分结果-详情","点击打分页面的详情");
			MapActivity mapActivity = MapActivity.getInstance();
			if (mapActivity != null) {
				// The current map state is passed as the state to return to, or an empty state
				// when none is set.
				mapActivity.setState(new NavConclusionState(mapActivity,
						mapActivity.getState() == null ? new MapStateEmpty(
								mapActivity) : mapActivity.getState(),
						this.webAppInterface.activity.sectionsInfo,
						this.webAppInterface.activity.showDelete));
				ObdFullScreenActivity.finishActivity();
				// Without a map activity the page stays open, but isHandled is already true, so
				// later detail taps are ignored.
				this.webAppInterface.activity.finish();
				this.webAppInterface.activity.overridePendingTransition(
						R.anim.nav_pre_enter, R.anim.nav_cur_exit);
			}
		}
	}
}
