/*
 * Tests the SD card warning by sending real media broadcasts through the application and checking
 * which activity, if any, the app starts in response. The unmount test points the offline map's
 * storage root at the app's files directory and unmounts that same path. It then builds the
 * started warning activity and confirms that its dialog's positive button finishes it.
 */
package com.tencent.ixladex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.storage.QStorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The SD card warning: a card taken out of the offline map's storage warns the user, and the
 * warning closes on its button; other volumes are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class SdcardWarnTest {

    private MapApplication app;

    @Before
    public void setUp() {
        app = (MapApplication) RuntimeEnvironment.getApplication();
        // Done before each test so the application's receiver is in place before any broadcast is
        // sent.
        app.initMapReceiver();
    }

    /**
     * Sends an intent carrying a file URI for path, idles the main looper so the broadcast is
     * handled, and returns the next activity the app started, or null if none.
     */
    private Intent broadcast(String action, String path) {
        app.sendBroadcast(new Intent(action, Uri.fromFile(new File(path))));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void unmountedCardWarnsAndTheWarningCloses() {
        String root = app.getFilesDir().getAbsolutePath();
        // Makes the unmounted path below match the offline map's storage, which is what triggers
        // the warning.
        QStorageManager.getInstance().setRootPathForOffMap(root);
        Intent warning = broadcast(Intent.ACTION_MEDIA_UNMOUNTED, root);
        assertEquals(SdcardWarnActivity.class.getName(), warning.getComponent().getClassName());
        // The default true means that a missing extra would also fail the check.
        assertFalse(warning.getBooleanExtra(SdcardWarnActivity.EXTRA_SDCARD_MOUNTED, true));

        SdcardWarnActivity activity = Robolectric.buildActivity(SdcardWarnActivity.class, warning).setup().get();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getPositiveButton().getGlobalVisibleRect(new Rect()));
        dialog.getPositiveButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherVolumesAreIgnored() {
        // This path lies outside the offline map's root, so no activity starts and
        // getNextStartedActivity returns null.
        assertNull(broadcast(Intent.ACTION_MEDIA_UNMOUNTED, "/mnt/other_volume"));
    }
}
