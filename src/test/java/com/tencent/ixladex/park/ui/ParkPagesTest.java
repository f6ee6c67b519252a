/*
 * Drives the park pages in Robolectric against the judge singleton, the saved last-parking record,
 * a local backend and a simulated OBD box. setUp clears the judge's static instance, and each test
 * then gives the new judge a park list, id or entered flag by setter or reflection before building
 * a page. Saved spots are read back by saved() under the same "parking" preferences key the detail
 * pages write to. Tests that need lot 100019's offline map place the index and download it through
 * downloadMap; the trace tests push matched fusion points through OBDProviderHelper and wait for
 * the page's floor and spot text.
 */
package com.tencent.ixladex.park.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.manager.ParkDataDownloader;
import com.tencent.ixladex.park.manager.ParkDataManager;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.park.util.ParkConstants;
import com.tencent.map.parkinglot.Parking2DPoint;
import com.tencent.ixladex.util.KeyObjectPreferences;
import com.tencent.obd.core.OBDIntentService;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.connect.BlueToothClientSocketProxy;
import com.tencent.obd.core.data.MatchedFusionData;
import com.tencent.obd.core.device.LangRenOBD;
import com.tencent.obd.provider.OBDProviderHelper;

import host.Host;
import host.obd.ObdBox;
import host.server.BackendServer;

import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The parking pages: choosing the park from the list, noting the spot on the detail page without
 * a map and reading it back as the last parking; the simulated drive traced to its end; the park
 * log following the fusion cache; the way back to the car from the saved record.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkPagesTest {

    @Before
    public void setUp() {
        // The parking logs go to the device's SD card, not the working directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With the static instance cleared, getInstance builds a new judge, so names, ids and
        // lists set by an earlier test are gone.
        ReflectionHelpers.setStaticField(ParkingJudgeManager.class, "instance", null);
    }

    /**
     * Type 3 with no park_info; the list test expects such a park to get the id "-1" once chosen.
     */
    private static sps_poi_info_t park(String uid, String name) {
        sps_poi_base_info_t base = new sps_poi_base_info_t();
        base.poi_uid = uid;
        base.name = name;
        base.poi_type = 3;
        sps_poi_info_t info = new sps_poi_info_t();
        info.poi_base_info = base;
        return info;
    }

    /**
     * Null until a page has written the record, which the assertNull checks rely on.
     */
    private static ParkingInfoBean saved() {
        return new KeyObjectPreferences(MapApplication.getInstance(), "parking", Context.MODE_PRIVATE)
                .getObject("last_parking_info", ParkingInfoBean.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theParkChosenFromTheListIsNotedWithItsSpotAndShownAsTheLastParking() {
        ArrayList<sps_poi_info_t> parks = new ArrayList<sps_poi_info_t>();
        parks.add(park("p4", "王府井停车场"));
        parks.add(park("p5", "前门停车场"));
        // Set by reflection in place of a server answer; the list page shows these two entries.
        ReflectionHelpers.setField(ParkingJudgeManager.getInstance(), "parkList", parks);

        ParkListActivity list = Robolectric.buildActivity(ParkListActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.park_poi_list);
        assertEquals(2, listView.getAdapter().getCount());
        // Position 1 is 前门停车场, which becomes the judge's current park.
        shadowOf(listView).performItemClick(1);
        assertEquals("前门停车场", ParkingJudgeManager.getInstance().getParkName());
        assertEquals("-1", ParkingJudgeManager.getInstance().getParkId());

        // Back from the list opens the detail page; without an offline map it is the one without.
        list.onBackPressed();
        // The shadow only records the started intent, so the page is built by hand from it on the
        // next line.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ParkDetailWithoutMapActivity.class.getName(), next.getComponent().getClassName());
        ParkDetailWithoutMapActivity detail = Robolectric.buildActivity(ParkDetailWithoutMapActivity.class, next).setup().get();
        assertEquals("前门停车场", text(detail, R.id.park_edit_size));

        // A spot without its floor is not saved.
        ((EditText) detail.findViewById(R.id.park_pos_edit)).setText("A12");
        detail.findViewById(R.id.btn_confirm_button).performClick();
        assertNull(saved());

        // A second tap, still without a floor; the floor B2 is entered next, and the record is
        // only read after the third tap.
        detail.findViewById(R.id.btn_confirm_button).performClick();
        ((EditText) detail.findViewById(R.id.park_floor_edit)).setText("B2");
        detail.findViewById(R.id.btn_confirm_button).performClick();
        ParkingInfoBean record = saved();
        assertEquals("前门停车场", record.getParkName());
        assertEquals("B2", record.getParkLevel());

        // Built with no intent, so what it shows comes from the saved record.
        LastParkingInfoDisplayActivity last = Robolectric.buildActivity(LastParkingInfoDisplayActivity.class).setup().get();
        assertEquals("前门停车场", text(last, R.id.park_name));
        assertEquals("B2", text(last, R.id.level_edit));
        assertEquals("A12", text(last, R.id.position_edit));
        // getGlobalVisibleRect is true only if part of the view is on screen, so this checks
        // visibility, not just the text.
        assertTrue(last.findViewById(R.id.position_edit).getGlobalVisibleRect(new Rect()));
        // A spot noted without a map has no way to the car.
        assertEquals(View.GONE, last.findViewById(R.id.find_car_button).getVisibility());
    }

    @Test
    public void theSimulatedDriveIsTracedDownToTheParkThenTheDetailPageOpens() {
        // The page replays its recorded drive on the main looper; idling it for five seconds lets
        // the replay reach its last point.
        ParkSimuActivity simu = Robolectric.buildActivity(ParkSimuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The last point of the recorded drive stands on the floor 4 m down.
        assertNotNull(simu.mCurrentMatchedPoint);
        assertEquals(-4f, simu.mCurrentMatchedPoint.mZ, 0.01f);
        Intent next = shadowOf(simu).getNextStartedActivity();
        assertEquals(ParkDetailWithoutMapActivity.class.getName(), next.getComponent().getClassName());
        // Reaching the end both starts the detail page and finishes this one.
        assertTrue(simu.isFinishing());
    }

    @Test
    public void theParkLogFollowsTheNewestFusionCache() {
        ParkLogActivity log = Robolectric.buildActivity(ParkLogActivity.class).setup().get();
        List<MatchedFusionData> matched = new ArrayList<MatchedFusionData>();
        // Ids 7 then 9; the page is expected to show the newer one, 9.
        matched.add(new MatchedFusionData(7, 1f, 2f, -4f, -1, 0f));
        matched.add(new MatchedFusionData(9, 3f, 2f, -4f, -1, 0f));
        new OBDProviderHelper().updateMatchedFusionData(log, matched);
        // The label updates asynchronously, so this polls until it ends in 9 before checking the
        // full wording.
        Host.await(20, () -> text(log, R.id.park_log_current_id).endsWith("9"));
        assertEquals("当前id：9", text(log, R.id.park_log_current_id));
    }

    /** The app places the engine's index at start; the park's map comes from the map server. */
    private static void downloadMap() throws Exception {
        // The download below fetches from this backend, so it starts first.
        BackendServer.start();
        ParkDataManager.getInstance().placeCfgToParkDir(true);
        File map = new File(CityDataLocalMgr.getInstance().getParkDataDir(), "100019.dat");
        ParkDataDownloader.getInstance().startDownload("100019");
        // Waits for the file to be written; the length check then rules out an empty file.
        Host.awaitDownloaded(map);
        assertTrue(map.length() > 0);
    }

    @Test
    public void aSpotOnTheParksMapIsSavedOnTheSecondTapWhenItsFloorIsNotChosen() throws Exception {
        downloadMap();
        ParkingJudgeManager.getInstance().setParkId("100019");
        ParkingJudgeManager.getInstance().setParkName("王府井停车场");
        // With the map downloaded and the id set, the judge reports a map, so the page with the
        // map is the one to build.
        assertTrue(ParkingJudgeManager.getInstance().isWithMap());

        ParkDetailWithMapActivity page = Robolectric.buildActivity(ParkDetailWithMapActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.saver_input_pos)).setText("A12");
        page.findViewById(R.id.go_my).performClick();
        assertNull(saved());
        // Unlike the page without a map, which saved nothing until a floor was entered, a repeated
        // tap saves here without one.
        page.findViewById(R.id.go_my).performClick();
        ParkingInfoBean record = saved();
        assertTrue(record.getParkWithMap());
        assertEquals("100019", record.getParkId());
        assertEquals("A12", record.getParkPosition());
    }

    @Test
    public void findCarOpensTheSavedParkOnItsDownloadedMap() throws Exception {
        downloadMap();
        ParkingInfoBean record = new ParkingInfoBean();
        record.setParkId("100019");
        record.setParkName("王府井停车场");
        record.setParkLevel("B2");
        record.setParkPosition("A12");
        record.setParking2DPoint(new Parking2DPoint(3f, 2f));
        // A 2D point with parkWithMap true makes the find-car button usable, unlike the map-less
        // record of the first test, where it is GONE.
        record.setParkWithMap(true);
        new KeyObjectPreferences(MapApplication.getInstance(), "parking", Context.MODE_PRIVATE)
                .putObject("last_parking_info", record);

        LastParkingInfoDisplayActivity last = Robolectric.buildActivity(LastParkingInfoDisplayActivity.class).setup().get();
        last.findViewById(R.id.find_car_button).performClick();
        Intent next = shadowOf(last).getNextStartedActivity();
        assertEquals(FindCarActivity.class.getName(), next.getComponent().getClassName());
        FindCarActivity findCar = Robolectric.buildActivity(FindCarActivity.class, next).setup().get();
        assertEquals("100019", findCar.mParkingLotEngine.getCurrentParkId());
        // The way from the car to the floor's nearest lift.
        assertEquals("东", text(findCar, R.id.lift_name_text));
        // B2 and A12 come from the saved record; the lift and the distance come from the lot's
        // map.
        assertEquals("请出 B2层 东电梯口\n按图中路线指示行走约247米到达A12号车位", text(findCar, R.id.find_car_route_btn));
        assertTrue(findCar.findViewById(R.id.find_car_route_btn).getGlobalVisibleRect(new Rect()));
        findCar.findViewById(R.id.back_button).performClick();
        assertTrue(findCar.isFinishing());
    }

    @Test
    public void theTracePageShowsTheLotWhenItsMapArrivesAndTheCarsFloorAndPlace() throws Exception {
        ParkingJudgeManager.getInstance().setParkId("100019");
        // Set directly so the trace page opens as if the judge had found the car in the lot.
        ReflectionHelpers.setField(ParkingJudgeManager.getInstance(), "parkEntered", true);
        // The app places the index of offline lots at start; the lot's map comes after the page opens.
        ParkDataManager.getInstance().placeCfgToParkDir(true);
        // Built before the map exists, so the test waits for the lot to load after the download.
        ParkTraceActivity trace = Robolectric.buildActivity(ParkTraceActivity.class).setup().get();
        downloadMap();
        // the file is there before the download's notice, which comes on the main looper
        Host.await(0, () -> trace.mParkingLotEngine.getCurrentParkId() != null);
        assertEquals("100019", trace.mParkingLotEngine.getCurrentParkId());

        List<MatchedFusionData> matched = new ArrayList<MatchedFusionData>();
        // A point 4 m down; on this lot's map the page is expected to read it as floor B1, spot
        // A13.
        matched.add(new MatchedFusionData(3, 318f, 1f, -4f, 1, 0f));
        new OBDProviderHelper().updateMatchedFusionData(trace, matched);
        // The spot text stays empty until the point is handled, so waiting on it keeps the floor
        // assert from racing.
        Host.await(20, () -> !text(trace, R.id.park_trace_position).isEmpty());
        assertEquals("B1", text(trace, R.id.park_trace_floor));
        assertEquals("A13", text(trace, R.id.park_trace_position));
    }

    /** Runs what the app started on the OBD service and lets the main thread work, until the trace page shows the floor. */
    private static void awaitFloor(OBDIntentService service, ParkTraceActivity trace, String floor) {
        // Robolectric only records started services, so each poll takes their intents and hands
        // those for OBDIntentService to the service by hand.
        Host.await(20, () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (OBDIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                    service.onStartCommand(intent, 0, 0);
                }
            }
            return text(trace, R.id.park_trace_floor).equals(floor);
        });
        assertEquals(floor, text(trace, R.id.park_trace_floor));
    }

    @Test
    public void theTracePageFollowsTheBoxsTrackDownTheRampToTheNextFloor() throws Exception {
        // Installs the simulated box that answers for the Bluetooth device at ObdBox.ADDRESS.
        ObdBox box = ObdBox.install();
        // Created by hand so awaitFloor can feed it the intents the app starts.
        OBDIntentService service = Robolectric.buildService(OBDIntentService.class).create().get();
        Context app = RuntimeEnvironment.getApplication();
        OBDManager.getInstance().initDeivce(new LangRenOBD(new BlueToothClientSocketProxy(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ObdBox.ADDRESS))));
        // Connects and passes the key check before the map and the trace page are set up, so the
        // box is ready when fusion starts.
        OBDManager.getInstance().buildSocketConnection(app, null);
        OBDManager.getInstance().checkSecretKey(app, "345678", null, new Bundle());
        downloadMap();
        ParkingJudgeManager.getInstance().setParkId("100019");
        ReflectionHelpers.setField(ParkingJudgeManager.getInstance(), "parkEntered", true);
        ParkTraceActivity trace = Robolectric.buildActivity(ParkTraceActivity.class).setup().get();
        try {
            // The box tracks as the judge starts it near the lot; the car, idling, drives down the ramp.
            OBDManager.getInstance().startFusion(app, null);
            OBDManager.getInstance().startFusionDataPollingHigh(app);
            // 4 m down: the page should read floor B1, spot A11.
            box.setHeight(-4);
            awaitFloor(service, trace, "B1");
            assertEquals("A11", text(trace, R.id.park_trace_position));
            // The box moves on along the ramp, drops to 8 m down and moves on again, which the
            // page should read as B2, spot C01.
            box.advance(30);
            box.setHeight(-8);
            box.advance(3);
            awaitFloor(service, trace, "B2");
            assertEquals("C01", text(trace, R.id.park_trace_position));
        } finally {
            // Runs even when an assert fails, so the connection does not carry into later tests.
            OBDManager.getInstance().closeConnection();
        }
    }

    @Test
    public void theFloorIsGuessedFromTheHeightTheBoxReports() {
        // The guess for ParkConstants.HEIGHT gives 2 only with the judge's height set here to -12.
        ParkingJudgeManager.getInstance().onHeightChanged(-12);
        // Built without setup, so none of its lifecycle runs; getGuessFloor is called directly.
        ParkBaseActivity page = Robolectric.buildActivity(ParkBaseActivity.class).get();
        // Five metres a floor, whichever way: 12 m down is the second floor, 4 m the ground.
        assertEquals(2, page.getGuessFloor(ParkConstants.HEIGHT));
        // 12 / 5 = 2.4 gives 2 and 4 / 5 = 0.8 gives 0, so the fraction is dropped, not rounded.
        assertEquals(0, page.getGuessFloor(4));
    }
}
