package com.tencent.ixladex.sns;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.RoadCondtionReviewSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Road condition review settings: each tap on the lock-scale switch flips it, and the map reads the
 * stored value on its next start.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadConditionSettingsJobTest {

    @Test
    public void lockScaleSwitchFlipsAndIsStoredForTheMap() {
        boolean before = RoadCondtionReviewSettingsActivity.isLockScale;
        RoadCondtionReviewSettingsActivity settings =
                Robolectric.buildActivity(RoadCondtionReviewSettingsActivity.class).setup().get();
        settings.findViewById(R.id.nav_settings_lock_scale).findViewById(R.id.settings_swith).performClick();
        assertEquals(!before, settings.getSharedPreferences(MapActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("isLockScale", before));
        settings.findViewById(R.id.nav_settings_lock_scale).findViewById(R.id.settings_swith).performClick();
        assertEquals(before, RoadCondtionReviewSettingsActivity.isLockScale);
    }
}
