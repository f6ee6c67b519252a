package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Other settings: a switch flips its setting and stores it where the map reads it at its next start.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {

    @Test
    public void realtimeTrafficSwitchFlipsAndIsStoredForTheMap() {
        boolean before = SettingActivity.isShowRealtimeTraffic;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSettingActivity.class)
                .putExtra("SETTING_FLAG", 0);
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class, intent).setup().get();

        settings.findViewById(R.id.realtime_traffic_ImageView).performClick();

        assertEquals(!before, SettingActivity.isShowRealtimeTraffic);
        boolean stored = settings.getSharedPreferences(MapActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("isShowRealtimeTraffic", before);
        assertEquals(!before, stored);
    }
}
