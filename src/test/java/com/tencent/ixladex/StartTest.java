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

import com.tencent.ixladex.common.view.PageControl;
import com.tencent.ixladex.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The first start: the welcome screen asks for the EULA, then shows the guide, and leaving the
 * guide (skipped, or swiped to its last page) opens the map; a later start goes straight to the map.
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
