/*
 * Runs one Robolectric scenario on the map screen. It sets static flags and settings so the map
 * opens straight away, and lets the main looper run. It then clicks the guide's start button and
 * checks that the map moves to the buy state with the shop URL loaded. Last, it clicks the top
 * bar's left button and expects the very same earlier state object back.
 */
package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.tencent.ixladex.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The OBD buy page: the guide's start button over a running map opens the shop page in the map
 * screen, and its back button returns to the state the map was in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapStateObdBuyTest {

    @Test
    public void guideStartOpensTheShopPageAndBackReturns() {
        host.Host.startServer();
        MapApplication.isRunning = false;
        Settings.getInstance().put("eula.accepted", true);
        Guide.setDisclaimerShown();
        Robolectric.buildActivity(MapActivity.class,
                MapActivity.getIntentToMe(MapActivity.KEEP_MAP_STATE, RuntimeEnvironment.getApplication())).setup();
        // Advances the paused main looper by 3000 ms of simulated time, so the map's posted
        // start-up work runs before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        MapActivity map = MapActivity.getInstance();
        MapState before = map.getState();

        new Guide(map).asView(null).findViewById(R.id.guide_button).performClick();
        assertTrue(map.getState() instanceof MapStateObdBuy);
        WebView page = (WebView) map.findViewById(R.id.buy_webview);
        assertEquals("https://obd-shop.example/buy", shadowOf(page).getLastLoadedUrl());

        map.findViewById(R.id.common_top_bar_title_left).performClick();
        // assertSame rather than assertEquals: going back must restore the identical MapState
        // instance captured before the click, not an equal copy.
        assertSame(before, map.getState());
    }
}
