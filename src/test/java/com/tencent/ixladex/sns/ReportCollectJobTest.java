/*
 * Checks that the manager's startService asks Android to start ReportCollectService. It then
 * creates that service from the very same intent after a GPS fix has been simulated. The collected
 * fixes are kept in the list that the manager singleton hands out, so the test reads what the
 * service wrote through the manager. Collection is not done by the time startCommand returns, so
 * the test polls with waitFor until the list has an entry.
 */
package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.sns.service.ReportCollectService;
import com.tencent.ixladex.sns.service.ReportCollectServiceMgr;

import ixladex.gps_info_t;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The report collect service, started by its manager, keeps the last fixes for the next road event
 * report.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCollectJobTest {

    @Test
    public void startedServiceCollectsTheFixes() throws Exception {
        ReportCollectServiceMgr.getInstance().startService();
        // Robolectric only records the request to start the service and does not run it; the
        // recorded intent is passed to buildService below, so the service gets exactly what the
        // manager sent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ReportCollectService.class.getName(), started.getComponent().getClassName());

        // The location helper outlives a test's application: bind it to this one, as the start does.
        LocationHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setAccuracy(8);
        fix.setSpeed(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before the service is created, so the service must pick it up as a
        // fix that already exists.
        shadowOf(locations).simulateLocation(fix);

        // startCommand is called with flags 0 and start id 1.
        Robolectric.buildService(ReportCollectService.class, started).create().startCommand(0, 1);
        // The first entry is read only after the list stops being empty, because collection
        // finishes after startCommand has returned.
        waitFor(() -> !ReportCollectServiceMgr.getInstance().getCollectInfoList().isEmpty());
        gps_info_t collected = ReportCollectServiceMgr.getInstance().getCollectInfoList().get(0);
        // gps_info_t keeps longitude in x and latitude in y, so 116.40 is checked against x and
        // 39.91 against y, each within 1e-6.
        assertEquals(116.40, collected.x, 1e-6);
        assertEquals(39.91, collected.y, 1e-6);
        // Speed is compared as a whole number: the fix was given 10 and 10 is expected back.
        assertEquals(10, collected.speed);
    }
}
