/*
 * Each test builds the page under Robolectric and drives it through the same singletons the app
 * uses (CityDataManager, CityDataLocalMgr, QStorageManager, MapApplication's flag), then checks
 * their state rather than only the views. setUp resets that shared state before every test, so the
 * order of the tests does not matter. The download tests wait for the page's own background reload
 * of the cities before touching the list. The storage test prepares files and volumes before it
 * opens the switch page, because the page reads them when it is built.
 */
package com.tencent.ixladex.citydownload.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.tencent.ixladex.citydownload.download.CityDataDownloaderTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.citydownload.download.CityDataDownloaderTest;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.StringUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * The offline map manager off Wi-Fi: a city's download first asks about mobile data with the
 * download's size; declining keeps the city for Wi-Fi, agreeing downloads and installs it. With a
 * second card, choosing it moves the maps there and shows it as used. A fix in Beijing lists Beijing
 * as the current city.
 */
@RunWith(RobolectricTestRunner.class)
public class OffMapManagerActivityTest {

    @Before
    public void setUp() {
        // The manager is initialised and its versions checked only after the waiting list and the
        // flag are reset, so it starts from that state.
        Context context = CityDataDownloaderTest.withoutCityData();
        CityDataLocalMgr.getInstance().saveWaitingCityDataPinyin(new java.util.ArrayList<String>());
        // Agreeing to mobile data sets this flag, so it is cleared here; otherwise a previous
        // test's agreement would leave the prompt unshown.
        MapApplication.sHasSuggestWifi = false;
        CityDataManager.getInstance().init(context);
        CityDataDownloaderTest.checkVersions(context);
    }

    @Test
    public void mobileDataDownloadAsksFirst() {
        OffMapManagerActivity activity = Robolectric.buildActivity(OffMapManagerActivity.class).create().start().resume().get();
        // the page loads the city list again in the background (the manager is not yet marked loaded)
        waitFor(() -> activity.listContainer.getVisibility() == View.GONE);
        // Looked up only after the reload, so the object belongs to the list the page shows.
        final CityData guangzhou = CityDataManager.getInstance().getCityData("guangzhoushi");

        activity.prepToDownload(guangzhou);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        String message = ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString();
        // The expected text is built from the same string resource and size formatter, so the test
        // follows the resource wording rather than a fixed string.
        assertEquals(activity.getString(R.string.flow_download_hint,
                StringUtil.byte2MBFormat(guangzhou.getDataSize(), "")), message);
        // The third button declines: the dialog closes, the city goes on the list that waits for
        // Wi-Fi, and nothing is downloaded, so its state stays STATE_NODATA.
        ask.findViewById(R.id.dialog_btn3).performClick();
        assertFalse(ask.isShowing());
        assertTrue(CityDataLocalMgr.getInstance().loadWaitingWifiCityData().contains("guangzhoushi"));
        assertEquals(CityData.STATE_NODATA, guangzhou.getState());

        // The prompt appears again because declining left the flag unset.
        activity.prepToDownload(guangzhou);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again);
        again.findViewById(R.id.dialog_btn1).performClick();
        assertTrue(MapApplication.sHasSuggestWifi);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Looked up again: the download reports to the city of the list that stands now.
                return CityDataManager.getInstance().getCityData("guangzhoushi").getState() == CityData.STATE_COMPLETE;
            }
        });
    }

    @Test
    public void aDownloadedCitysUpdateButtonStartsItsDownload() {
        // setup() runs create, start, postCreate, resume and visible in one call.
        OffMapManagerActivity activity = Robolectric.buildActivity(OffMapManagerActivity.class).setup().get();
        waitFor(() -> activity.listContainer.getVisibility() == View.GONE);
        // Beijing's map downloaded and installed, the list shown again
        final CityData beijing = CityDataManager.getInstance().getCityData("beijingshi");
        beijing.setState(CityData.STATE_COMPLETE);
        // The list refresh posts its work to the main looper, so it is drained before the row is
        // read.
        activity.refreshList();
        shadowOf(activity.getMainLooper()).idle();
        TextView update = (TextView) activity.findViewById(R.id.off_manager_city_right);
        assertEquals(activity.getString(R.string.off_map_button_text_update), update.getText().toString());

        // An installed city's update goes through the same mobile-data prompt, with the city's
        // full data size.
        update.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertEquals(activity.getString(R.string.flow_download_hint,
                StringUtil.byte2MBFormat(beijing.getDataSize(), "")),
                ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void aFixInBeijingShowsBeijingAsTheCurrentCity() {
        // The map is opened and fed a fix before the page is built, so the page already has a
        // position when it lists the current city.
        host.Host.openMap();
        host.Host.fix(39.9087, 116.3975, 0, 0);
        host.Host.pump(1000);
        OffMapManagerActivity activity = Robolectric.buildActivity(OffMapManagerActivity.class).setup().get();
        // the page's own load of the cities, on a worker, ends by hiding its loading view and listing them
        waitFor(() -> activity.listContainer.getVisibility() == View.GONE);
        TextView name = (TextView) activity.findViewById(R.id.off_manager_city_name);
        assertEquals("北京市", name.getText().toString());
        assertTrue(name.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void switchingToTheSecondCardMovesTheMapsThere() throws Exception {
        // a city's map on the phone's card, then a second card put in
        File phoneCard = Environment.getExternalStorageDirectory();
        QStorageManager.getInstance().setRootPathForOffMap(phoneCard.getPath());
        // Reports 1048576 blocks total, free and available for this path.
        ShadowStatFs.registerStats(phoneCard, 1024 * 1024, 1024 * 1024, 1024 * 1024);
        File map = new File(phoneCard, QStorageManager.APP_ROOT_DIR + "data/v2/beijingshi.dat");
        map.getParentFile().mkdirs();
        // An empty file is enough; the test checks only that it moves.
        new FileOutputStream(map).close();
        final File card = Files.createTempDirectory("sdcard2").toFile();
        shadowOf((StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE))
                .addStorageVolume(new StorageVolumeBuilder("sdcard2", card, "SD card", Process.myUserHandle(),
                        Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        ShadowStatFs.registerStats(card, 1024 * 1024, 1024 * 1024, 1024 * 1024);

        OffMapSwitchSrorageActivity page = Robolectric.buildActivity(OffMapSwitchSrorageActivity.class).setup().get();
        final ListView storages = (ListView) page.findViewById(R.id.storageList);
        // Row 1 is expected to be the second card; a fresh view for that position is passed as the
        // clicked view.
        storages.performItemClick(storages.getAdapter().getView(1, null, storages), 1, 1);
        // The confirmation dialog must be accepted before anything is moved.
        ShadowDialog.getLatestDialog().findViewById(R.id.YBtn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the page shows the second card as used
                return storages.getAdapter().getView(1, null, storages).findViewById(R.id.used).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(card.getPath(), QStorageManager.getInstance().getRootPathForOffMap());
        assertTrue(new File(card, QStorageManager.APP_ROOT_DIR + "data/v2/beijingshi.dat").exists());
        // The move removes the file from the phone's card as well as copying it.
        assertFalse(map.exists());
    }
}
