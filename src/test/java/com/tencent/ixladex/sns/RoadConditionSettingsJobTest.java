/*
 * Walks from the settings page to the test page and then to the review settings. Each step catches
 * the intent the page started and builds the next activity from it. The lock-scale switch is then
 * tapped twice. After the first tap, the value stored under isLockScale in the preferences file
 * named after MapActivity must be the opposite of the static flag read at the start. After the
 * second tap, the static flag must be back to its first value, so the setting ends as it was.
 */
package com.tencent.ixladex.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.OtherSettingActivity;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.RoadCondtionReviewSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Road condition review settings, opened from the settings' test page: each tap on the lock-scale
 * switch flips it, and the map reads the stored value on its next start.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadConditionSettingsJobTest {

    @Test
    public void lockScaleSwitchFlipsAndIsStoredForTheMap() {
        // The static flag can still hold a value left by an earlier test, so the test compares
        // against whatever it holds now rather than against a fixed value.
        boolean before = RoadCondtionReviewSettingsActivity.isLockScale;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.android_test).performClick();
        Intent page = shadowOf(setting).getNextStartedActivity();
        OtherSettingActivity testPage = Robolectric.buildActivity(OtherSettingActivity.class, page).setup().get();
        testPage.findViewById(R.id.road_condition_list).performClick();
        Intent review = shadowOf(testPage).getNextStartedActivity();
        assertEquals(RoadCondtionReviewSettingsActivity.class.getName(), review.getComponent().getClassName());
        RoadCondtionReviewSettingsActivity settings =
                Robolectric.buildActivity(RoadCondtionReviewSettingsActivity.class, review).setup().get();
        // The switch is found inside the lock-scale row, because settings_swith on its own could
        // match the switch of another row.
        settings.findViewById(R.id.nav_settings_lock_scale).findViewById(R.id.settings_swith).performClick();
        assertEquals(!before, settings.getSharedPreferences(MapActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("isLockScale", before));
        settings.findViewById(R.id.nav_settings_lock_scale).findViewById(R.id.settings_swith).performClick();
        assertEquals(before, RoadCondtionReviewSettingsActivity.isLockScale);
    }
}
