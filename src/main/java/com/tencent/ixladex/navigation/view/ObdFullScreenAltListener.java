/*
 * On click, launches ObdFullScreenActivity from the navigation view's map activity with custom
 * enter and exit animations, then records a statistics event; the steps and event key match
 * ObdFullScreenListener exactly.
 */
package com.tencent.ixladex.navigation.view;

import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

class ObdFullScreenAltListener implements View.OnClickListener
{
    final NavigationView navigationView;

    ObdFullScreenAltListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
        Intent startOBD = new Intent(this.navigationView.mapActivity, ObdFullScreenActivity.class);
        this.navigationView.mapActivity.startActivity(startOBD);
        // Called right after startActivity, as Android requires, so these animations replace the
        // default transition.
        this.navigationView.mapActivity.overridePendingTransition(R.anim.obd_full_screen_activity_in,
        		R.anim.obd_full_screen_activity_out);		              		    	
	    	StatServiceUtil.trackEvent(StatisticsKey.OBD_FULL_SCREEN_NAVIGATION_BACK_2_OBD);		    	
    }

}
