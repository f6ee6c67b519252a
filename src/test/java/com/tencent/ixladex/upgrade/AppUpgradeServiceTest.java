/*
 * Runs the app upgrade service and the H5 template upgrade against the local backend server.
 * Before each test, setUp saves a freshly signed-in account and initialises the Halley downloader.
 * showOffer starts a manual check and waits until the service's upgradeDialog is showing; the
 * tests then press the dialog's right or left button. Every wait goes through waitFor, which fails
 * the test if the condition never holds.
 */
package com.tencent.ixladex.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.net.download.HalleyFileDownloader;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.storage.QStorageManager;

import host.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Upgrades: a manual check finds the newer app, its dialog downloads the package and hands it to
 * the installer, and a refused offer closes with nothing downloaded; the H5 templates of a newer version are fetched and unpacked into the config
 * directory, and their version is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeServiceTest {

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        // System.nanoTime gives a different user id on each call, so each test signs in as a new
        // account.
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        // This is initialised here so the downloader is ready before any test presses download.
        HalleyFileDownloader.initGlobalHalley(RuntimeEnvironment.getApplication());
        // The package is saved on the SD card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void manualCheckDownloadsTheNewAppAndInstallsIt() throws Exception {
        showOffer();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's head text names the version the server offers, 3.3.0.
        assertEquals("新版本 3.3.0", ((TextView) dialog.findViewById(R.id.headText)).getText().toString());

        // The right button accepts the offer; the download finishes off the test thread, so the
        // install intent is polled for.
        dialog.findViewById(R.id.bt_right).performClick();
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent from the queue, so it is kept in the
                // array for the checks after the wait.
                install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent's data path is the downloaded file; its bytes must match what the server
        // served.
        byte[] apk = Files.readAllBytes(new File(install[0].getData().getPath()).toPath());
        assertEquals("stand-in package of version 3.3.0", new String(apk, StandardCharsets.UTF_8));
    }

    @Test
    public void refusedOfferClosesWithoutDownloading() {
        // a check that another test left running is over
        Robolectric.buildService(AppUpgradeService.class).create().destroy();
        AppUpgradeService service = showOffer();
        // The left button refuses the offer.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        assertFalse(service.upgradeDialog.isShowing());
        assertFalse(AppUpgradeService.isDownloading());
        // No install intent was queued, so nothing was handed to the installer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newerH5TemplatesAreUnpackedAndTheirVersionKept() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // An older template version is stored first, so the server's 2.5.0 counts as newer.
        context.getSharedPreferences(H5UpgradeMgr.SP_H5, 0).edit().putString("h5Ver", "2.4.0").commit();
        H5UpgradeMgr.getInstance().checkUpgrade();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the stored version is watched, so the file checks after this wait expect
                // the pages to be unpacked by the time the version is written.
                return "2.5.0".equals(context.getSharedPreferences(H5UpgradeMgr.SP_H5, 0).getString("h5Ver", ""));
            }
        });
        // The templates land in an h5 folder under the storage manager's config directory.
        File page = new File(QStorageManager.getInstance().getConfigDir(), "h5/score.html");
        assertTrue(page.exists());
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("2.5.0"));
    }

    private static void waitFor(Callable<Boolean> condition) {
        // The result of Host.await is asserted, so a condition that never becomes true fails the
        // test instead of letting it go on.
        assertTrue(host.Host.await(0, condition));
    }

    /** A check asked for by hand, up to the offer of the new version. */
    private static AppUpgradeService showOffer() {
        // A created, started and resumed activity is the context getIntentToMe is given.
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        // startCommand(0, 1) delivers the intent with no flags and start id 1, which begins the
        // check.
        final AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class,
                AppUpgradeService.getIntentToMe(activity, false)).create().startCommand(0, 1).get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // upgradeDialog stays null until the offer is ready, so it is checked for null
                // before isShowing.
                return service.upgradeDialog != null && service.upgradeDialog.isShowing();
            }
        });
        return service;
    }
}
