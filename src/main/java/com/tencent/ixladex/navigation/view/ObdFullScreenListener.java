/*
 * Switches navigation to the full-screen OBD screen on click: starts ObdFullScreenActivity from
 * the map activity, applies custom animations and logs the same event key as
 * ObdFullScreenAltListener.
 */
package com.tencent.ixladex.navigation.view;

import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

/**
 * 导航界面全屏模式监听
 */
class ObdFullScreenListener implements View.OnClickListener
{
    final NavigationView navigationView;

    ObdFullScreenListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
        Intent startOBD = new Intent(this.navigationView.mapActivity, ObdFullScreenActivity.class);
        this.navigationView.mapActivity.startActivity(startOBD);
        // Must run immediately after startActivity, as Android requires, for the custom animations
        // to take effect.
        this.navigationView.mapActivity.overridePendingTransition(R.anim.obd_full_screen_activity_in, 
        		R.anim.obd_full_screen_activity_out);		            
        StatServiceUtil.trackEvent(StatisticsKey.OBD_FULL_SCREEN_NAVIGATION_BACK_2_OBD);
    }

}
