/*
 * Drives the usage counter singleton through counting, saving, clearing and reloading, then
 * through the upload that follows a reload. Both tests share UserOpDataManager.instance, so each
 * clears its counters before use. The second test starts the host server before uploading and
 * reads what the upload sent from SnsFeedbackHandler.lastStats.
 */
package com.tencent.ixladex.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.server.handlers.SnsFeedbackHandler;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Usage statistics: the counters of the user's actions, once counting is on, are saved when the map
 * closes and read back for the upload at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageStatisticsJobTest {

    @Test
    public void countersSavedAtExitAreReadBackForTheUpload() throws Exception {
        UserOpDataManager stats = UserOpDataManager.instance;
        stats.counters.clear();
        // While enabled is still false this call is expected to be ignored, so the key must stay
        // absent.
        UserOpDataManager.accumulate("A_MAIN_ZIN");
        assertFalse("nothing counts before the first flush", stats.counters.containsKey("A_MAIN_ZIN"));

        stats.enabled = true;
        UserOpDataManager.accumulate("A_MAIN_ZIN");
        UserOpDataManager.accumulate("A_MAIN_ZIN");
        UserOpDataManager.accumulate("A_M_LOC");
        stats.save();
        // This one is counted after save, so it never reaches the file: the reload below gives
        // A_MAIN_ZIN 2 and A_M_LOC 1, not 2.
        UserOpDataManager.accumulate("A_M_LOC");
        stats.counters.clear();

        stats.loadFromFile();
        assertEquals(2, stats.counters.get("A_MAIN_ZIN"));
        assertEquals(1, stats.counters.get("A_M_LOC"));
    }

    @Test
    public void uploadCarriesTheStartTimeOfTheSavedSession() throws Exception {
        host.Host.startServer();
        UserOpDataManager stats = UserOpDataManager.instance;
        stats.counters.clear();
        // A start time one minute in the past is saved with empty counters; the reloaded session
        // should report it.
        stats.mStartTime = System.currentTimeMillis() - 60000;
        stats.save();
        stats.counters.clear();

        stats.loadFromFile();
        stats.uploadStats();
        String sent = SnsFeedbackHandler.lastStats;
        // The expected text is built from stats.mStartTime as it stands after loadFromFile,
        // formatted with Date.toGMTString, and the assertion message shows the whole upload on
        // failure.
        assertTrue(sent, sent.contains("A_S_TIME=" + new Date(stats.mStartTime).toGMTString()));
    }
}
