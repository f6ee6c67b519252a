/*
 * openedUrl builds the page from an intent, fires the layout listeners, drains the main looper so
 * the page's web load runs, and returns the last URL the web view loaded. Each test compares that
 * URL in full, so the order and encoding of its parameters matter.
 */
package com.tencent.ixladex.navigation.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera picture page opens the camera web page for the picture's url, limit and speed.
 */
@RunWith(RobolectricTestRunner.class)
public class StreeViewActivityTest {

    private static String openedUrl(Intent intent) {
        StreeViewActivity activity = Robolectric.buildActivity(StreeViewActivity.class, intent).setup().get();
        activity.webView.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void opensTheCameraPageForThePicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreeViewActivity.class);
        intent.putExtra("limit", 60.9f);
        intent.putExtra("speed", 72.5f);
        intent.putExtra("url1", "http://cam.example/1.jpg");
        intent.putExtra("url2", "http://cam.example/2.jpg?a=1&b=2");
        // Worked case: limit 60.9 gives 60 and speed 72.5 gives 73. url2 is chosen over url1 and
        // is percent-encoded, and cameraType is 3 when the intent does not set it.
        assertEquals("http://navi.example/app/camera/index.html?limit=60&cameraType=3&speed=73&urlType=1"
                + "&url=http%3A%2F%2Fcam.example%2F2.jpg%3Fa%3D1%26b%3D2", openedUrl(intent));
    }

    @Test
    public void peccancyPictureWithoutSecondUrlOpensThePeccancyPageForTheFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreeViewActivity.class);
        intent.putExtra("url1", "http://cam.example/1.jpg");
        intent.putExtra("cameraType", 1);
        // With the peccancy flag and no url2, the peccancy page opens for url1; the limit and
        // speed that are not set come out as 0.
        intent.putExtra(StreeViewActivity.INTENT_PARAM_PECCANCY, true);
        assertEquals("http://navi.example/app/camera/peccancy.html?limit=0&cameraType=1&speed=0&urlType=1"
                + "&url=http%3A%2F%2Fcam.example%2F1.jpg", openedUrl(intent));
    }
}
