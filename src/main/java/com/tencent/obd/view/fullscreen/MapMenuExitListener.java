/*
 * Exit handler that records which mode was left, asks the map activity to show its menu when one
 * exists, and always finishes the full-screen activity.
 */
package com.tencent.obd.view.fullscreen;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class MapMenuExitListener implements View.OnClickListener {

	final ObdFullScreenActivity activity;
	
	MapMenuExitListener(ObdFullScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only NAVIGATION and ELECEYE send an event; other modes exit unrecorded.
		if (OBDFullScreenBase.Mode.NAVIGATION == activity.mode)
        {
            StatServiceUtil.trackEvent(StatisticsKey.OBD_FULL_SCREEN_OBD_2_NAVI);
        }
        else if (OBDFullScreenBase.Mode.ELECEYE == activity.mode)
        {
            StatServiceUtil.trackEvent(StatisticsKey.OBD_FULL_SCREEN_OBD_2_ELECEYE);
        }
        // A missing map instance skips the menu calls but not finish.
        if (MapActivity.getInstance() != null) {
            MapActivity.getInstance().showMenu();
            MapActivity.getInstance().menuCheckedChanged(0, false);
        }
        activity.finish();
	}
	
}
