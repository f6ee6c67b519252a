/*
 * Dispatches clicks on the fault code detail screen by view id. The detail area and the insurance
 * button record an event and show the bottom menu in one of its two modes. The feedback buttons
 * record an event and open feedback. The share area takes a screenshot for a share dialog. The
 * close area finishes the activity.
 */
package com.tencent.obd.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.ScreenShotUtils;
import com.tencent.obd.view.ShareDialog;

class ObdFaultCodeClickListener implements View.OnClickListener {

	final ObdFaultCodeDetailActivity activity;
	
	ObdFaultCodeClickListener(ObdFaultCodeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bitmap bmp;
		switch (v.getId()) {
		case R.id.action_trouble_detail_area:
			StatServiceUtil.trackEvent(272);
			activity.showBottomMenu(true);
			break;
		case R.id.insurance_btn:
			StatServiceUtil.trackEvent(273);
			activity.showBottomMenu(false);
			break;
		case R.id.action_trouble_detail_close_area:
			activity.finish();
			break;
		// The feedback and no-connection buttons share one case and record the same event.
		case R.id.obd_feedback:
		case R.id.no_connection_btn:
			StatServiceUtil.trackEvent(269);
			activity.openFeedback();		
			break;
		case R.id.action_trouble_detail_share_area:
			StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_DETAIL_PAGE_SHARE);
			// The screenshot is taken at click time, so the shared image is what the screen shows
			// then.
			bmp = ScreenShotUtils
					.takeScreenShot(activity);
			new ShareDialog(activity, bmp);
			break;
		}

	}	
}
