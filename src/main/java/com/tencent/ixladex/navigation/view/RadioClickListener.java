/*
 * Opens the radio broadcasting screen from the navigation view's map activity when tapped, then
 * logs a statistics event for starting radio playback from navigation; the clicked view is
 * ignored.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.radio.state.RadioBroadcastingActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/**
 * 点击电台按钮监听
 */
class RadioClickListener implements View.OnClickListener
{
    final NavigationView navigationView;

    RadioClickListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
    	RadioBroadcastingActivity.startActivity(navigationView.mapActivity);
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_NAV_START_PLAYING);
        
    }

}
