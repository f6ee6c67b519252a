package com.tencent.obd.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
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
		// The two menu ids share showBottomMenu, passing true for the first and false for the
		// second.
		case 2131099823:
			StatServiceUtil.trackEvent(272);
			activity.showBottomMenu(true);
			break;
		case 2131099824:
			StatServiceUtil.trackEvent(273);
			activity.showBottomMenu(false);
			break;
		case 2131101465:
			activity.finish();
			break;
		case 2131099826:
			StatServiceUtil.trackEvent(269);
			activity.initImageLoader();		
			break;
		case 2131100177:
			StatServiceUtil.trackEvent(268);
			// The screenshot is taken at click time, so it captures the screen as it looks now,
			// then goes to ShareDialog.
			bmp = ScreenShotUtils
					.takeScreenShot(activity);
			new ShareDialog(activity, bmp);
			break;
		}

	}	
}
