package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.PageControl;
import com.tencent.ixladex.util.Settings;

import host.server.handlers.SnsFeedbackHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The first start: the welcome screen asks for the EULA, then shows the guide, and leaving the
 * guide (skipped, or swiped to its last page) opens the map; a later start goes straight to the map.
 * A start after the app ended its process is a new process.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The application's own start-up has run.
        MapApplication.isAppRunning = true;
        MapApplication.isMapRunning = false;
        WelcomeActivity.sIsFirstTimeEnter = true;
    }

    @After
    public void tearDown() {
        MapApplication.isAppRunning = false;
    }

    @Test
    public void firstStartAcceptsTheEulaWalksTheGuideAndOpensTheMap() {
        Settings.getInstance().put("eula.accepted", false);
        Settings.getInstance().put("GUIDE_SHOWNED_VERSION", "");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(eula);
        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Eula.isAccepted());

        // The guide has taken over the screen; skipping it opens the map.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.guide_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Guide.hasShown());
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra(MapActivity.EXTRA_LAUNCH_FROM_GUIDE, false));
    }

    @Test
    public void swipingTheGuideToItsLastPageOpensTheMap() {
        Settings.getInstance().put("eula.accepted", true);
        Settings.getInstance().put("GUIDE_SHOWNED_VERSION", "");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PageControl pages = (PageControl) activity.findViewById(R.id.guide_page_container);

        swipeLeft(pages);
        assertNull(shadowOf(activity).getNextStartedActivity());
        swipeLeft(pages);
        assertTrue(Guide.hasShown());
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger drags the page two thirds of its width to the left, rests and lifts; the page settles. */
    private static void swipeLeft(PageControl pages) {
        float y = pages.getHeight() / 2f;
        float from = pages.getWidth() * 0.8f;
        long down = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 4; step++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from - pages.getWidth() * 0.6f * step / 4, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        pages.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                from - pages.getWidth() * 0.6f, y, 0));
        for (int frame = 0; frame < 40; frame++) { // the frames that scroll the page into place
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pages.computeScroll();
        }
    }

    /**
     * The start's restart is a new process: the map centres on the first fix the new process gets,
     * not on the one of the run before; and after the app ends its process from the map's exit
     * dialog, a restart opens the map again, which again centres on its first fix, and the usage
     * statistics that the exit saved reach the server.
     */
    @Test
    public void restartIsANewProcessAlsoAfterTheAppsExit() throws Exception {
        MapApplication.isAppRunning = false;
        Settings.getInstance().put("eula.accepted", true);
        Guide.setShown();
        Guide.setDisclaimerShown();
        File script = File.createTempFile("restart", ".txt");
        Files.write(script.toPath(), String.join("\n", "fix 39.9087 116.3975", "wait 12000", "tap bt_left",
                "restart", "wait 5000", "fix 31.2304 121.4737", "wait 5000", "fix 31.2304 121.4737", "wait 5000",
                "tap dialog_btn3", "back", "tap positive",
                "restart", "wait 3000", "fix 23.1291 113.2644").getBytes(StandardCharsets.UTF_8));
        System.setProperty("script", script.getPath());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            new host.Start().run();
        } finally {
            System.setOut(out);
            System.clearProperty("script");
        }
        String screens = printed.toString(StandardCharsets.UTF_8);
        out.print(screens);
        // the screens the start printed between the fix in Shanghai and the exit (a GPS repeats its fix: the map
        // centres on the first one that comes once it is ready, which a loaded machine may delay; the offline map's
        // offer for the city may be up by then, and is declined before the exit)
        assertTrue("the map centres on the first fix after the restart", screens.substring(
                screens.indexOf("== after: fix 31.2304"), screens.indexOf("== after: back")).contains("city 上海市"));

        assertNotNull("the map runs again after the app's exit", MapActivity.sInstance);
        host.Host.await(100, () -> {
            GeoPoint centre = MapActivity.sInstance.mapView.controller.getCenter();
            return centre != null && Math.abs(centre.getLatitudeE6() - 23129100) < 10000;
        });
        GeoPoint centre = MapActivity.sInstance.mapView.controller.getCenter();
        assertEquals(23.1291, centre.getLatitudeE6() / 1e6, 0.01);
        assertEquals(113.2644, centre.getLongitudeE6() / 1e6, 0.01);
        // the session time that the exit saved is uploaded about 30 s of real time after the next start
        host.Host.await(0, () -> SnsFeedbackHandler.lastStats != null);
        assertTrue(String.valueOf(SnsFeedbackHandler.lastStats), SnsFeedbackHandler.lastStats.contains("A_TIME="));
    }

    @Test
    public void laterStartOpensTheMapAtOnce() {
        Settings.getInstance().put("eula.accepted", true);
        Guide.setShown();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
