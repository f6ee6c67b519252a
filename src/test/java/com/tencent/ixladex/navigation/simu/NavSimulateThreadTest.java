package com.tencent.ixladex.navigation.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.map.navigation.data.RouteRecordResult;

import host.Host;
import host.shadows.ShadowNavigationJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Simulated navigation replays a route's fixes one by one, stops while paused, and after resuming
 * goes on to the last fix, faster when a bigger step is set; a recorded route that does not parse
 * loads as none.
 */
@RunWith(RobolectricTestRunner.class)
public class NavSimulateThreadTest {

    private final List<LocationResult> seen = new ArrayList<LocationResult>();

    @Test
    public void replayPausesResumesAndSpeedsUp() {
        ArrayList<LocationResult> fixes = new ArrayList<LocationResult>();
        for (int i = 0; i < 12; i++) {
            LocationResult fix = new LocationResult();
            fix.latitude = 39.9 + i * 0.001;
            fix.longitude = 116.4;
            fixes.add(fix);
        }
        NavSimulateThread thread = new NavSimulateThread();
        thread.delayTime = 20;
        thread.setSimulateData(fixes, false);
        thread.setObserver(new LocationHelper.LocationObserver() {
            public void onGetLocation(LocationResult result) {
                // The posted task reads the thread's current fix when it runs: skip repeats.
                if (result != null && (seen.isEmpty() || seen.get(seen.size() - 1) != result)) {
                    seen.add(result);
                }
            }

            public void onStatusUpdate(String provider, int status, String msg) {
            }
        });
        thread.start();

        runUntil(thread, 2);
        thread.pauseThread();
        // paused once it waits (a fix taken before the pause may still be on its way until then)
        assertTrue(Host.await(0, () -> thread.getState() == Thread.State.WAITING));
        run(100);
        int whenPaused = seen.size();
        run(300);
        assertEquals("fixes came while paused", whenPaused, seen.size());
        assertTrue(thread.getSimuLatePoint() > 0);

        thread.setsAddPerTime(3);
        thread.resumeThread();
        runUntil(thread, -1);
        LocationResult last = seen.get(seen.size() - 1);
        assertEquals(fixes.get(11).latitude, last.latitude, 1e-9);
        // Three fixes a step: the speed follows the step.
        assertEquals(30, last.speed, 1e-9);
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.get(i).latitude > seen.get(i - 1).latitude);
        }
    }

    /** A short replay (under ten fixes) dragged to its end. */
    @Test
    public void seekingToTheEndOfAShortReplay() {
        NavSimulate sim = NavSimulate.getInstance();
        sim.gpsResult = new ArrayList<LocationResult>();
        for (int i = 0; i < 5; i++) {
            sim.gpsResult.add(new LocationResult());
        }
        sim.setNavSimuPro(5, 5);
    }

    /** A recorded route whose text does not parse loads as no route. */
    @Test
    @Config(shadows = UnreadableRouteRecord.class)
    public void aRouteRecordThatDoesNotParseLoadsAsNoRoute() {
        assertNull(new NavSimulateData().loadRouteData("none.rt"));
    }

    @Implements(className = "com.tencent.map.navigation.data.NavigationJNI", isInAndroidSdk = false)
    public static class UnreadableRouteRecord extends ShadowNavigationJNI {
        @Implementation
        protected RouteRecordResult nativeGetRouteData() {
            RouteRecordResult record = new RouteRecordResult();
            record.routes = "";
            return record;
        }
    }

    /** Runs the main looper until count fixes were seen, or (count -1) the replay ended. */
    private void runUntil(NavSimulateThread thread, int count) {
        assertTrue("replay did not get there", Host.await(0, () -> count >= 0 ? seen.size() >= count : !thread.isAlive()));
        run(20);
    }

    private static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
