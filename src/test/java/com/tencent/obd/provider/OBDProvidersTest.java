/*
 * Exercises the OBD content providers through the application's ContentResolver. It covers history
 * rows inserted per box serial and the max and min start time query for one serial, and the
 * instant-data URI, where an update merges into the values inserted before. It also checks the
 * answers to an unknown URI, and the box table, whose in-use URI reads and deletes only the row
 * stored under CACHE_UID.
 */
package com.tencent.obd.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OBD providers answer by their URIs: the drive history and its figures per box, the live
 * values kept in memory, and the boxes, the one in use apart.
 */
@RunWith(RobolectricTestRunner.class)
public class OBDProvidersTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void theHistoryAnswersPerBoxAndTheLiveValuesMergeEachUpdate() {
        drive("A", 2, 200);
        drive("A", 5, 500);
        Uri third = drive("B", 9, 900);
        // The third insert gets row 3 counted across both serials: the returned path without its
        // leading slash is history/3.
        assertEquals("history/3", third.getPath().substring(1));
        // Start times of serial A only, 200 and 500; the 900 of serial B is left out.
        Cursor times = resolver.query(OBDProviderConfigs.MaxMinHistoryStartTime.buildUri("A"), null, null, null, null);
        times.moveToFirst();
        assertEquals(500, times.getLong(times.getColumnIndex("max_history_start_time")));
        assertEquals(200, times.getLong(times.getColumnIndex("min_history_start_time")));

        ContentValues speed = new ContentValues();
        speed.put("instant_running_speed", 40);
        resolver.insert(OBDProviderConfigs.InstantDatas.INSTANT_URI, speed);
        ContentValues mileage = new ContentValues();
        mileage.put("instant_section_mileage", 1200L);
        // The update carries only the mileage; the speed inserted before must still be there, so
        // the live values merge.
        resolver.update(OBDProviderConfigs.InstantDatas.INSTANT_URI, mileage, null, null);
        com.tencent.obd.core.data.InstantData live = new OBDProviderHelper().getInstantDate(RuntimeEnvironment.getApplication());
        assertEquals(40, live.mRunningSpeed);
        assertEquals(1200L, live.mSectionMileage);

        Uri unknown = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon().appendPath("nothing").build();
        // An unknown path makes insert return null, but delete throws IllegalArgumentException.
        assertNull(resolver.insert(unknown, speed));
        try {
            resolver.delete(unknown, null, null);
            fail("an unknown URI deletes nothing");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theBoxInUseIsReadAndDeletedApartFromTheOthers() {
        // The row under CACHE_UID is the box in use; the other has an account uid.
        box(OBDCarProviderConfigs.CACHE_UID, "in use");
        box(700001, "of the account");
        Uri all = OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI;
        Uri inUse = OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI;
        assertEquals(2, resolver.query(all, null, null, null, null).getCount());
        Cursor one = resolver.query(inUse, null, null, null, null);
        one.moveToFirst();
        assertEquals("in use", one.getString(one.getColumnIndex("obd_bluetooth")));

        // Deleting by the in-use URI removes just that one row and leaves the account's.
        assertEquals(1, resolver.delete(inUse, null, null));
        assertEquals(1, resolver.query(all, null, null, null, null).getCount());
    }

    /**
     * Inserts a history row for serial sn and returns the URI the provider gives it.
     */
    private Uri drive(String sn, long routeId, long start) {
        ContentValues values = new ContentValues();
        values.put("sn", sn);
        values.put("route_id", routeId);
        values.put("history_start_time", start);
        return resolver.insert(OBDProviderConfigs.ObdHistory.CONTENT_URI, values);
    }

    private void box(long uid, String bluetooth) {
        ContentValues values = new ContentValues();
        values.put("obd_uid", uid);
        values.put("obd_bluetooth", bluetooth);
        resolver.insert(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, values);
    }
}
