/*
 * Runnable that checks whether GPS is on. If it is off, the task marks gpsLost and opens GPS
 * settings through GpsSetting with a navigation prompt string; if it is on, the task sets
 * isGpsOpenedByApp.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.GpsSetting;
import com.tencent.ixladex.util.SystemUtil;

class GpsToggleCallback
    implements Runnable
{

    GpsToggleCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        if(!SystemUtil.isGpsOpen())
        {
            navigation.gpsLost = true;
            GpsSetting.openGpsSetting(navigation.mMapActivity, R.string.need_get_gps_nav);
        } else
        {
            // isGpsOpenedByApp is static, so it is shared by every MapStateNavigation instance.
            MapStateNavigation.isGpsOpenedByApp = true;
        }
    }

    final MapStateNavigation  navigation;
}
