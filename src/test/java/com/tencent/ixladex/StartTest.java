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

import com.tencent.ixladex.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The first start: the welcome screen asks for the EULA, then shows the guide, and leaving the
 * guide opens the map; a later start goes straight to the map.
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
    public void laterStartOpensTheMapAtOnce() {
        Settings.getInstance().put("eula.accepted", true);
        Guide.setShown();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
