/*
 * Checks the settings screens by clicking their views and reading the result from two places: the
 * static fields on SettingActivity and the SharedPreferences file named after MapActivity. The two
 * switch tests read each flag's current value first and expect it inverted, so they hold whichever
 * value the flag starts with. The oil-grade test opens a popup list, picks grades, is refused a
 * third, then closes the popup and checks both the summary text and the stored second grade.
 */
package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings: a switch flips its setting and stores it where the map reads it at its next start; the
 * radio page's Wi-Fi switch; the default oil grades picked from the list (two at most).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {

    @Test
    public void realtimeTrafficSwitchFlipsAndIsStoredForTheMap() {
        // Read first because the flag is static and the test doesn't fix its starting value; the
        // asserts compare against its inverse, not a literal.
        boolean before = SettingActivity.isShowRealtimeTraffic;
        // SETTING_FLAG 0 opens the page with the real-time traffic switch; the Wi-Fi test passes 1
        // for its page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSettingActivity.class)
                .putExtra("SETTING_FLAG", 0);
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class, intent).setup().get();

        settings.findViewById(R.id.realtime_traffic_ImageView).performClick();

        assertEquals(!before, SettingActivity.isShowRealtimeTraffic);
        // Using before as the default means a key that was never written returns the old value and
        // fails the check below.
        boolean stored = settings.getSharedPreferences(MapActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("isShowRealtimeTraffic", before);
        assertEquals(!before, stored);
    }

    @Test
    public void onlyWifiPlaySwitchOfTheRadioPageFlipsAndIsStored() {
        boolean before = SettingActivity.isOnlyWifiPlay;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSettingActivity.class)
                .putExtra("SETTING_FLAG", 1);
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class, intent).setup().get();

        settings.findViewById(R.id.only_wifi_play).performClick();

        assertEquals(!before, SettingActivity.isOnlyWifiPlay);
        assertEquals(!before, settings.getSharedPreferences(MapActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("isOnlyWifiPlay", before));
    }

    @Test
    public void oilGradesArePickedFromTheListTwoAtMost() {
        // The grades start as 92 with -1 in the second slot, so picking 95# fills that slot and
        // any further pick is refused.
        SettingActivity.mDefaultOilNum = new int[] {92, -1};
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView about = (TextView) settings.findViewById(R.id.aboutLayout);
        assertTrue(about.length() > 0 && about.getGlobalVisibleRect(new Rect()));
        settings.findViewById(R.id.oil_num_default).performClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView().findViewById(R.id.tencentmap_listview);
        // The popup's list gets a size by hand (measure, then layout at 480x800) before items are
        // clicked on it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.performItemClick(null, 1, 1); // 95#
        list.performItemClick(null, 2, 2); // a third grade is refused
        // The refusal shows up as the popup's title text, which must match the string resource.
        assertEquals(settings.getString(R.string.policy_drive_only_two_oil_num_can_choose_try_again),
                ((TextView) pop.getContentView().findViewById(R.id.title)).getText().toString());
        // Closes the picker; only after this do the summary text and the preferences hold the
        // picks.
        pop.getContentView().findViewById(R.id.map_fullscreen_iv).performClick();

        assertEquals("92# 95#", ((TextView) settings.findViewById(R.id.oilnum_default_txt)).getText().toString());
        // With -1 as the default, a second grade that was never stored fails the test.
        assertEquals(95, settings.getSharedPreferences(MapActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getInt("mDefaultOilNum2", -1));
    }
}
