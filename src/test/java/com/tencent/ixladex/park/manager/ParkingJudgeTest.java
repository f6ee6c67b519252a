package com.tencent.ixladex.park.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.park.bean.LocationInfo;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.ui.ParkDetailWithoutMapActivity;
import com.tencent.ixladex.park.ui.ParkEnterObserver;
import com.tencent.ixladex.park.ui.ParkListActivity;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.util.KeyObjectPreferences;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.parkinglot.ParkingLonLatPoint;

import host.Host;
import host.server.BackendServer;

import ixladex.sps_park_info_t;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Parking judgement without an OBD box: slow fixes near a car park, then lost stars, ask the
 * server for the parks nearby and the car is taken to have entered, which opens the park's
 * detail page; the box's engine-off
 * broadcast then ends the stay. Fast driving or too few losses ask for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingJudgeTest {
    // A few metres from the "王府井停车场" that the stand-in server holds.
    static final double LAT = 39.9142;
    static final double LON = 116.4112;

    private ParkingJudgeManager judge;
    private final List<Integer> states = new ArrayList<Integer>();

    @Before
    public void setUp() {
        // The parking logs go to the device's SD card, not the working directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackendServer.start();
        UserAccount account = new UserAccount();
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setAccuracy(10f);
        fix.setSpeed(2f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Location comes from this run's application, whatever ran before in this process.
        ReflectionHelpers.setStaticField(TencentLocationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationHelper.class, "INSTANCE", ReflectionHelpers.callConstructor(LocationHelper.class));
        LocationHelper.getInstance().init(app);

        // The app places the index of offline lots before the judge builds its lot engine.
        ParkDataManager.getInstance().placeCfgToParkDir(true);
        ReflectionHelpers.setStaticField(ParkingJudgeManager.class, "instance", null);
        judge = ParkingJudgeManager.getInstance();
        judge.registerObserver(new Observer() {
            public void onResult(int state, Object param) {
                states.add(state);
            }
        });
    }

    private void drive(float speed, int fixes, int losses) {
        for (int i = 0; i < fixes; i++) {
            LocationInfo info = new LocationInfo();
            info.setLatitude((float) LAT);
            info.setLongitude((float) LON);
            info.setSpeed(speed);
            judge.isParkNearby(info, false, true);
        }
        for (int i = 0; i < losses; i++) {
            judge.starLostAlready(false, true);
        }
    }

    private void waitUntilParkListAnswered() {
        Host.await(0, () -> !judge.parkListRequesting);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slowFixesThenLostStarsEnterTheParkNearbyUntilTheEngineGoesOff() {
        // The main page watches the judge; an entered park opens the detail page that waits for the engine off.
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        judge.registerObserver(new ParkEnterObserver(map));
        drive(2f, 3, 7);
        assertTrue(judge.parkListRequesting);
        waitUntilParkListAnswered();

        assertEquals("王府井停车场", judge.getParkList().get(0).poi_base_info.name);
        // The answer marks it a park with its lot's id.
        assertEquals("王府井停车场", judge.getParkName());
        assertEquals("100019", judge.getParkId());
        assertTrue(judge.isParkEntered());
        assertTrue(states.contains(ParkingJudgeManager.PARK_ENTERED));
        Intent detail = shadowOf(map).getNextStartedActivity();
        // With or without the park's map, whichever this process has downloaded by now.
        assertTrue(detail.getComponent().getClassName().startsWith("com.tencent.ixladex.park.ui.ParkDetailWith"));
        assertTrue(detail.getBooleanExtra("IS_NEED_ENGINE_OFF_LISTENER", false));

        // Near it lies a park without a lot map: chosen from the list, its detail page is the one without.
        ParkListActivity list = Robolectric.buildActivity(ParkListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.park_poi_list);
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(1);
        assertEquals("金鱼胡同停车场", judge.getParkName());
        list.onBackPressed();
        assertEquals(ParkDetailWithoutMapActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The box reports the engine off while the car stands in the park.
        Intent off = new Intent("ACTION_ENGINE_STATE_BROADCAST");
        off.putExtra("KEY_ENGINE_STATE", 100);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(off);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.contains(ParkingJudgeManager.ENGINE_STATE_OFF));
        assertFalse(judge.isParkEntered());
        assertTrue(judge.locked);
    }

    @Test
    public void theMapHandsItsPreciseFixesToTheJudgeAndOpensTheEnteredPark() {
        // The map listens to the location once its start-up work is done.
        MapActivity map = Host.openMap().get();
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT);
            fix.setLongitude(LON);
            fix.setAccuracy(10f);
            fix.setSpeed(2f);
            fix.setTime(System.currentTimeMillis());
            shadowOf(system).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(judge.getGPSNum() >= 3);
        drive(2f, 0, 7);
        waitUntilParkListAnswered();
        assertTrue(judge.isParkEntered());
        Intent started;
        do {
            started = shadowOf(map).getNextStartedActivity();
        } while (started != null && !started.getComponent().getClassName().contains("ParkDetailWith"));
        assertTrue(started != null);
    }

    @Test
    public void theEngineOffAboveGroundNotesTheNearestParkAtTheCarsPlace() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.await(0, () -> LocationHelper.getInstance().getLastestResult() != null);
        Intent off = new Intent("ACTION_ENGINE_STATE_BROADCAST");
        off.putExtra("KEY_ENGINE_STATE", 100);
        // Delivered at once to the judge's engine-state receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(off);
        // Read where the app writes the record.
        KeyObjectPreferences parking = new KeyObjectPreferences(MapApplication.getInstance(), "parking", Context.MODE_PRIVATE);
        Host.await(0, () -> parking.getObject("last_parking_info", ParkingInfoBean.class) != null);
        ParkingInfoBean record = parking.getObject("last_parking_info", ParkingInfoBean.class);
        assertTrue(judge.locked);
        assertFalse(judge.isParkEntered());
        assertEquals("王府井停车场", record.getParkName());
        assertEquals(LAT, record.getParkPos().latitude, 1e-4);
        assertEquals(LON, record.getParkPos().longitude, 1e-4);
    }

    @Test
    public void fastDrivingOrTooFewLossesAskForNothing() {
        // Six losses without a box are not yet enough.
        drive(2f, 3, 6);
        assertFalse(judge.parkListRequesting);
        // Every speed above the threshold: driving on the road, not into a park.
        ReflectionHelpers.setStaticField(ParkingJudgeManager.class, "instance", null);
        judge = ParkingJudgeManager.getInstance();
        drive(15f, 3, 7);
        assertFalse(judge.parkListRequesting);
        assertNull(judge.getParkList());
        assertFalse(judge.isParkEntered());
    }

    @Test
    public void theLotAtTheEntranceComesFromThePlacedIndexAndOnlyAHeightOfItsFloorsEntersIt() throws Exception {
        // A slow fix, then nothing downloaded yet: the lot is known from the index, so the first
        // condition passes.
        drive(2f, 1, 0);
        assertEquals(0, judge.isLocalIndexMatch(new ParkingLonLatPoint((float) LON, (float) LAT)));
        assertEquals("100019", judge.getParkId());
        assertTrue(judge.parkListRequesting);
        // Far from any lot in the index: no match.
        assertEquals(-1, judge.isLocalIndexMatch(new ParkingLonLatPoint(116.3975f, 39.9087f)));

        // The box's trace started at the entrance, so the answer waits for a height.
        judge.fusionMatched = true;
        waitUntilParkListAnswered();
        assertFalse(judge.isParkEntered());
        File map = new File(CityDataLocalMgr.getInstance().getParkDataDir(), "100019.dat");
        ParkDataDownloader.getInstance().startDownload("100019");
        Host.awaitDownloaded(map);
        judge.updateEngine();
        // The lot lies under ground: 4 m up is no floor of it, 4 m down is.
        judge.onHeightChanged(4);
        assertFalse(judge.isParkEntered());
        judge.onHeightChanged(-4);
        assertTrue(judge.isParkEntered());
        assertTrue(states.contains(ParkingJudgeManager.PARK_ENTERED));
    }

    private static sps_poi_info_t poi(String name, int type, sps_park_info_t park) {
        sps_poi_base_info_t base = new sps_poi_base_info_t();
        base.name = name;
        base.poi_type = type;
        sps_poi_info_t info = new sps_poi_info_t();
        info.poi_base_info = base;
        info.park_info = park;
        return info;
    }

    @Test
    public void theFirstParkOfTheAnswerIsTakenWithItsParkIdWhenValid() {
        sps_park_info_t valid = new sps_park_info_t();
        valid.park_info_vaild = true;
        valid.sw_parking = 100019;
        ArrayList<sps_poi_info_t> answer = new ArrayList<sps_poi_info_t>();
        answer.add(poi("中石化加油站", 0, null));
        answer.add(poi("王府井停车场", 3, valid));
        answer.add(poi("前门停车场", 3, null));
        judge.parkListRequesting = true;
        judge.afterGetParkList(answer);
        assertEquals("王府井停车场", judge.getParkName());
        assertEquals("100019", judge.getParkId());
        assertTrue(judge.isParkEntered());

        // A park without valid park info has no map id.
        judge.parkOut();
        answer.remove(1);
        judge.parkListRequesting = true;
        judge.afterGetParkList(answer);
        assertEquals("前门停车场", judge.getParkName());
        assertEquals("-1", judge.getParkId());

        // An answer that comes when none was asked for is dropped.
        judge.afterGetParkList(new ArrayList<sps_poi_info_t>(answer.subList(0, 1)));
        assertEquals("前门停车场", judge.getParkName());
    }
}
