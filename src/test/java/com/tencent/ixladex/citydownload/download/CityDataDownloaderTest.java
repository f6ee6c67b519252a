package com.tencent.ixladex.citydownload.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.QDataVersionManager;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.net.download.HalleyFileDownloader;
import com.tencent.ixladex.storage.QStorageManager;

import host.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Offline city data: the bundled version file, then the version check, give each city its data
 * version and size, the cities queued for download are fetched from the server and installed, and
 * a deleted city has no data again; data of an older version that the user downloaded asks for the
 * update.
 */
@RunWith(RobolectricTestRunner.class)
public class CityDataDownloaderTest {

    private Context context;

    @Before
    public void setUp() {
        context = withoutCityData();
        CityDataManager.getInstance().init(context);
    }

    /**
     * The stand-in server up, an SD card with 1 GB free, and no city data: the application's own
     * load of the city list, a second after the map starts it, is waited for to its end where one is
     * under way, so that it does not replace the cities under the test.
     */
    public static Context withoutCityData() {
        BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        HalleyFileDownloader.initGlobalHalley(context);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(QStorageManager.getInstance().getRootPathForOffMap(), 262144, 262144, 262144);
        Thread load = ReflectionHelpers.getField(CityDataManager.getInstance(), "delayedInitThread");
        host.Host.await(0, () -> load == null || !load.isAlive());
        for (File dir : new File[] {CityDataLocalMgr.getInstance().getCityDataDir(),
                CityDataLocalMgr.getInstance().getRoadDataDir(), CityDataLocalMgr.getInstance().getDownloadTempDir()}) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
        return context;
    }

    @Test
    public void bundledVersionFileSizesTheCitiesBeforeAnyCheck() {
        ((MapApplication) context).checkFileForOffMap(QStorageManager.getInstance().getConfigDir(), "ver.cfg", R.raw.ver);
        CityDataManager.getInstance().init(context);
        assertEquals(2, city("beijingshi").targetVersion);
        assertTrue(city("beijingshi").targetSize > 0);
    }

    @Test
    public void versionCheckThenTwoCitiesDownloadInstallAndOneIsDeleted() throws Exception {
        checkVersions(context);
        final CityData beijing = CityDataManager.getInstance().getCityData("beijingshi");
        final CityData shenzhen = CityDataManager.getInstance().getCityData("shenzhenshi");
        assertEquals(3, beijing.targetVersion);
        assertTrue(beijing.targetSize > 0);
        assertEquals(CityData.STATE_NODATA, beijing.getState());

        ArrayList<CityData> cities = new ArrayList<CityData>();
        cities.add(beijing);
        cities.add(shenzhen);
        assertTrue(CityDataDownloader.getInstance().addDownloadQueue(cities));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Looked up again: the download reports to the cities of the list that stands now.
                return city("beijingshi").getState() == CityData.STATE_COMPLETE
                        && city("shenzhenshi").getState() == CityData.STATE_COMPLETE;
            }
        });
        File installed = new File(CityDataLocalMgr.getInstance().getCityDataDir(), "shenzhenshi.dat");
        FileInputStream in = new FileInputStream(installed);
        in.skip(4);
        assertEquals(2, in.read());
        in.close();
        assertTrue(new File(CityDataLocalMgr.getInstance().getRoadDataDir(), "beijingshi_drivepic.dat").exists());

        CityDataDownloader.getInstance().deleteSingleCity(city("shenzhenshi"), true);
        assertEquals(CityData.STATE_NODATA, city("shenzhenshi").getState());
        assertTrue(!installed.exists());
        assertEquals(CityData.STATE_COMPLETE, city("beijingshi").getState());
    }

    @Test
    public void olderManualDataAsksForTheUpdateWhileAutoDownloadedDataDoesNotCount() throws Exception {
        // Header: three bytes, the download marker ('M' manual), the data version.
        write("beijingshi.dat", new byte[] {'T', 'M', 'D', 'M', 2, 9, 9});
        write("shanghaishi.dat", new byte[] {'T', 'M', 'D', 'A', 2, 9, 9});
        CityDataManager.getInstance().init(context);
        checkVersions(context);
        CityDataManager.getInstance().refreshData(context);
        assertEquals(CityData.STATE_UPDATE, city("beijingshi").getState());
        assertEquals(2, city("beijingshi").curVersion);
        assertTrue(city("beijingshi").hasNewVersion);
        assertEquals(CityData.STATE_NODATA, city("shanghaishi").getState());
    }

    private static void write(String name, byte[] data) throws Exception {
        java.io.FileOutputStream out = new java.io.FileOutputStream(new File(CityDataLocalMgr.getInstance().getCityDataDir(), name));
        out.write(data);
        out.close();
    }

    /** The app's version check against the server, as the start runs it, waited for. */
    public static void checkVersions(Context context) {
        final boolean[] checked = new boolean[1];
        QDataVersionManager.getInstance().setmHasCityVersionChecked(false);
        QDataVersionManager.getInstance().checkUpdate(context, new QDataVersionManager.ICheckUpdateListener() {
            public void onUpdate() {
                checked[0] = true;
            }

            public void onVersionCheckedFail() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return checked[0];
            }
        });
    }

    private static CityData city(String pinyin) {
        return CityDataManager.getInstance().getCityData(pinyin);
    }

    /** Lets the main looper and the downloads work until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        assertTrue(host.Host.await(0, condition));
    }
}
