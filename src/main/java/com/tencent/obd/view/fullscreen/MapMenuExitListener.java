package com.tencent.obd.view.fullscreen;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;

/**
 * Records a stat event only in NAVIGATION or ELECEYE mode, reopens the map menu if a MapActivity
 * instance exists, then always finishes the activity.
 */
class MapMenuExitListener implements View.OnClickListener {

	final ObdFullScreenActivity activity;
	
	MapMenuExitListener(ObdFullScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (OBDFullScreenBase.Mode.NAVIGATION == activity.mode)
        {
            StatServiceUtil.trackEvent(493);
        }
        else if (OBDFullScreenBase.Mode.ELECEYE == activity.mode)
        {
            StatServiceUtil.trackEvent(496);
        }
        if (MapActivity.getInstance() != null) {
            MapActivity.getInstance().showMenu();
            MapActivity.getInstance().menuCheckedChanged(0, false);
        }
        activity.finish();
	}
	
}
