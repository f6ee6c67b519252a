/*
 * Drives the connection presenter through RecordingView, which turns each view callback it records
 * into a string in events. await waits on those strings: it hands each OBDIntentService start the
 * app makes to the one service built in setUp and idles the main looper until a condition holds.
 * Each test connects and checks a PIN, expecting event id 11 and then 17 on success, or 18 on
 * refusal. It then moves the box's clock or engine and reads what the app stored through the OBD
 * provider helpers or OBDManager's getters. tearDown closes the connection after each test.
 */
package com.tencent.obd.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ListView;

import com.tencent.ixladex.R;
import com.tencent.obd.core.OBDIntentService;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TroubleCodeManager;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.provider.OBDTroubleContentProvider;
import com.tencent.obd.provider.OBDTroubleProviderHelper;
import com.tencent.obd.view.BluetoothDevicesListActivity;
import com.tencent.obd.view.IView;

import host.Host;
import host.obd.ObdBox;
import host.obd.ShadowObdBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Connect, PIN, live data and the safety scan, as the connect and PIN screens drive them: the
 * presenter, OBDManager and OBDIntentService (one instance, as Android keeps it) talking to the
 * paired box, or to the one chosen from the device list when a second box is paired.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowObdBluetoothDevice.class)
public class OBDConnectionPresenterTest {
    /**
     * Log of view callbacks as "success <id>", "error <id>" and "navigate <class or action>"; the
     * tests wait on it, and await prints it when it times out.
     */
    private final List<String> events = new ArrayList<String>();
    private Context app;
    private ObdBox box;
    private OBDIntentService service;
    /**
     * Counts up from 0 within each test, one more for each intent await delivers to
     * onStartCommand.
     */
    private int startId;
    private OBDConnectionPresenter presenter;
    /**
     * Intent of the last onNavigateForResult, kept so the device list activity can be built from
     * exactly what the presenter asked for.
     */
    private Intent navigated;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installs the paired box whose serial, name and clock the tests use; box.advance and
        // box.setEngine later move it.
        box = ObdBox.install();
        // One created service instance receives every OBDIntentService intent through await, not a
        // new one per start.
        service = Robolectric.buildService(OBDIntentService.class).create().get();
        // The presenter reports only to RecordingView, so events is where the tests see its
        // outcome.
        presenter = new OBDConnectionPresenter(new RecordingView());
    }

    @After
    public void tearDown() {
        // Closes the link a test left open on OBDManager.getInstance(), so a later test does not
        // find it already connected.
        OBDManager.getInstance().closeConnection();
    }

    @Test
    public void connectsToThePairedBoxWithItsPinAndShowsItsLiveData() throws Exception {
        // connect answers with success id 11 once the box is reached; the PIN is checked only
        // after that, as the PIN screen does.
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));
        assertTrue(OBDManager.getInstance().isDeviceConnected());
        assertEquals(ObdBox.SN, OBDManager.getInstance().getDeviceSN());

        // Moves the box's clock 70 units on; the live values are then polled from the instant-data
        // provider until speed is positive, since the service stores them on its own time.
        box.advance(70);
        await(() -> {
            InstantData live = new OBDProviderHelper().getInstantDate(app);
            return live != null && live.mRunningSpeed > 0;
        });
        InstantData live = new OBDProviderHelper().getInstantDate(app);
        assertTrue(live.mEngineRotateSpeed > 800);
        assertTrue(live.mBatteryVoltage > 13f);
        assertTrue(live.mSectionMileage > 0);
    }

    @Test
    public void aWrongPinIsRefusedAndTheBoxStaysLocked() throws Exception {
        presenter.connect();
        await(() -> events.contains("success 11"));
        // A PIN other than the one the box takes ends in error id 18 and leaves OBDManager
        // disconnected.
        presenter.checkSecretKey("111111", new Bundle());
        await(() -> events.contains("error 18"));
        assertFalse(OBDManager.getInstance().isDeviceConnected());
    }

    @Test
    public void aSecondBoxIsChosenFromTheDeviceListAndConnectedWithItsOwnPin() throws Exception {
        // Pairs a second box with its own serial and PIN and clears the cached device name; with
        // two boxes paired and none cached, connect navigates to the device list instead of
        // connecting.
        ObdBox.pair("lubao00087654321", "246810");
        BluetoothDevicesListActivity.setCacheDeviceName(null);
        presenter.connect();
        await(() -> events.contains("navigate " + BluetoothDevicesListActivity.class.getName()));
        // Builds the list from the very intent the presenter navigated with, so it gets the same
        // extras.
        BluetoothDevicesListActivity list = Robolectric.buildActivity(BluetoothDevicesListActivity.class, navigated).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        assertEquals(2, rows.getCount());
        // The list's order is not fixed: if row 0 carries the installed box's name the new box is
        // row 1, otherwise row 0.
        int second = ((BluetoothDevice) rows.getItemAtPosition(0)).getName().equals(ObdBox.NAME) ? 1 : 0;
        // The row must show on screen before it is clicked, as a user would click it.
        assertTrue(rows.getChildAt(second).getGlobalVisibleRect(new Rect()));
        rows.performItemClick(rows.getChildAt(second), second, second);
        // Returns the list's result code and intent to the presenter under request code 2, as the
        // framework would once the list finishes.
        presenter.onActivityResult(2, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        await(() -> events.contains("success 11"));
        // the first box's PIN is refused, and the app drops the link
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("error 18"));
        assertFalse(OBDManager.getInstance().isDeviceConnected());

        // connecting again goes to the chosen box, which takes its own PIN
        events.clear();
        // Lets 600 ms of wall time pass before the second connect; await keeps delivering any
        // service starts in that time.
        final long throttle = System.currentTimeMillis() + 600;
        await(() -> System.currentTimeMillis() > throttle);
        // With no list this time, connect goes to the box chosen above, whose own PIN 246810 gives
        // success 17 and its serial.
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("246810", new Bundle());
        await(() -> events.contains("success 17"));
        assertEquals("lubao00087654321", OBDManager.getInstance().getDeviceSN());
    }

    @Test
    public void aBoxDisconnectedFromTheMainPageIsConnectedAgainWithoutItsPin() throws Exception {
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));
        // what the PIN page keeps on a right PIN
        com.tencent.ixladex.util.config.GlobalConfigHelper.putBoolean("IS_AUTO_CONNECT_ENABLE", true);
        com.tencent.ixladex.util.config.GlobalConfigHelper.commit();

        final List<Integer> closed = new ArrayList<Integer>();
        // Records each result code of the close; the wait below needs both a code and the link
        // down.
        OBDManager.getInstance().closeConnection(app, new android.os.ResultReceiver(new android.os.Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                closed.add(resultCode);
            }
        });
        await(() -> !closed.isEmpty() && !OBDManager.getInstance().isDeviceConnected());
        // opening the OBD page again starts the automatic connection
        OBDManager.getInstance().startAutoConnect(app);
        // No checkSecretKey comes before this wait, so the test passes only if the link returns
        // without a PIN.
        await(() -> OBDManager.getInstance().isDeviceConnected());
        assertEquals(ObdBox.SN, OBDManager.getInstance().getDeviceSN());
    }

    @Test
    public void theSafetyScanGradesTheFaultsTheCarDeveloped() throws Exception {
        // the trouble table is seeded at the app's start (InitTask), once its provider is up
        new OBDTroubleProviderHelper().getCount(app);
        OBDTroubleContentProvider.mOBDTroubleSQLiteHelper.insertTroubleData();
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));

        // After 40 units of box time the box reports one fault; FunctionBoxTest reads it as DTC id
        // 0x0133, named P0133 below.
        box.advance(40);
        final boolean[] done = new boolean[1];
        OBDManager.getInstance().startCarSafeScan(app, new android.os.ResultReceiver(new android.os.Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Only result code 1 sets done; any other code leaves the wait running until it
                // times out.
                done[0] = resultCode == 1;
            }
        });
        await(() -> done[0]);
        TroubleCodeManager.ManualSafeCheckResult result =
                OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult();
        // The one power-system fault grades the scan as safe level two.
        assertEquals(TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_TWO, result.mSafeLevel);
        assertEquals(1, result.mPowerSystemTroubleCount);
        assertEquals("P0133", OBDManager.getInstance().getLastTroubleCodes().get(0).getName());
    }

    @Test
    public void finishedDrivesAreCopiedFromTheBoxIntoTheHistory() throws Exception {
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));

        // 120 units of driving and then the engine off end the drive; the box then holds drives 1
        // to 3, which the app copies into the history.
        box.advance(120);
        box.setEngine(false);
        await(() -> {
            long[] stored = new OBDProviderHelper().getAllHistoryIndex(app, ObdBox.SN);
            return stored != null && stored.length == 3;
        });
        long[] stored = new OBDProviderHelper().getAllHistoryIndex(app, ObdBox.SN);
        // The history index lists route ids newest first: 3 at the front, 1 at the end.
        assertEquals(3, stored[0]);
        assertEquals(1, stored[2]);
    }

    @Test
    public void onlyTheDrivesTheHistoryLacksAreCopied() throws Exception {
        // the history holds drives 3 and 1; the box, after this drive, 1 to 3
        List<RouteHead> kept = new ArrayList<RouteHead>();
        // Seeds drives 3 and 1 for the same serial, starting at 1000 times the id and ending 600
        // later: 3000 to 3600 and 1000 to 1600.
        for (long id : new long[] {3, 1}) {
            RouteHead head = new RouteHead();
            head.mRouteId = id;
            head.mSN = ObdBox.SN;
            head.mStartTime = 1000 * id;
            head.mEndTime = 1000 * id + 600;
            kept.add(head);
        }
        new OBDProviderHelper().insertHistorys(app, kept);
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));

        box.advance(120);
        box.setEngine(false);
        // Waits for three entries, then six more seconds of wall time, so that a late second copy
        // of drive 1 or 3 would still be counted.
        await(() -> new OBDProviderHelper().getAllHistoryIndex(app, ObdBox.SN).length >= 3);
        final long settle = System.currentTimeMillis() + 6000;
        await(() -> System.currentTimeMillis() > settle);
        long[] stored = new OBDProviderHelper().getAllHistoryIndex(app, ObdBox.SN);
        // Exactly three entries with 2 in the middle: only the drive the history lacked was added.
        assertEquals(3, stored.length);
        assertEquals(2, stored[1]);
    }

    @Test
    public void tyresAirQualityAndFmComeFromTheBox() throws Exception {
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));

        // One receiver collects the result codes of readTPMS, setFMEnable and setFMFrequency in
        // order, so three codes mean all three have answered.
        final List<Integer> codes = new ArrayList<Integer>();
        android.os.ResultReceiver receiver = new android.os.ResultReceiver(new android.os.Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        OBDManager.getInstance().readTPMS(app, receiver);
        // the reader answers before it stores the pressures
        await(() -> codes.size() == 1 && new OBDProviderHelper().getTPMS(app) != null);
        assertEquals(1, (int) codes.get(0));
        assertTrue(OBDManager.getInstance().isTPMSEnable());
        // Left front pressure above 200, read back from the provider where the reader stored it.
        assertTrue(new OBDProviderHelper().getTPMS(app).getLFItem().getmTPValue() > 200);

        // the sensor is warm a minute after the engine started, on the box's clock; one read as
        // the air quality polling's tick asks for it (no wait on the polling timer's wall clock)
        box.advance(70);
        // Starts the air quality read by its service action directly; Robolectric only records the
        // start, and the await below hands it to the service.
        app.startService(new Intent(app, OBDIntentService.class).setAction(OBDIntentService.ACTION_READ_VOC_DATA));
        await(() -> {
            com.tencent.obd.core.data.VOC voc = new OBDProviderHelper().getVOC(app);
            return voc != null && voc.getVocState() == 1;
        });

        OBDManager.getInstance().setFMEnable(app, true, receiver);
        OBDManager.getInstance().setFMFrequency(app, 98.5f, receiver);
        // The two FM calls add a code each after the TPMS one, making three.
        await(() -> codes.size() == 3);
        // isFMEnable returns an int, 1 once FM is enabled.
        assertEquals(1, OBDManager.getInstance().isFMEnable());
        assertEquals(98.5f, OBDManager.getInstance().getFMCurrentValue(), 0.01f);
    }

    /** Runs what the app started on the one service, lets the main thread work, until cond holds. */
    private void await(Callable<Boolean> cond) throws Exception {
        // Step 0 idles the main looper without moving its clock, so the app's own timers are not
        // advanced from here.
        if (!Host.await(0, () -> {
            Intent intent;
            // Robolectric records startService calls without running them; each round drains every
            // recorded start from that queue.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // Only intents for OBDIntentService reach the one service; the others are taken
                // off the queue and not run.
                if (OBDIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                    service.onStartCommand(intent, 0, ++startId);
                }
            }
            // The condition is checked after the round's intents have run, so work they do at once
            // is already seen.
            return cond.call();
        })) {
            // On timeout the failure message lists the view events so far.
            fail("timed out; view events: " + events);
        }
    }

    /**
     * Takes the presenter's view calls: errors, successes and navigateForResult with an intent
     * become strings in events; progress, plain navigation and the class form of navigateForResult
     * are ignored, and it never reports itself destroying.
     */
    private class RecordingView implements IView {
        public Context getContext() {
            return app;
        }

        public void destroy() {
        }

        public boolean isDestroying() {
            return false;
        }

        public void onError(int error) {
            events.add("error " + error);
        }

        public void onError(String error) {
            events.add("error " + error);
        }

        public void onSuccess(int id) {
            events.add("success " + id);
        }

        public void onSuccess(String msg) {
            events.add("success " + msg);
        }

        public void onStartProgress(int id) {
        }

        public void onStopProgress(int id) {
        }

        public void onNavigate(Class<?> cls) {
        }

        public void onNavigate(Class<?> cls, Bundle extras) {
        }

        public void onNavigate(Intent intent) {
        }

        public void onNavigateForResult(Intent intent, int requestCode) {
            // Names the target by its component's class name, or by the intent's action when it
            // has no component.
            events.add("navigate " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()));
            navigated = intent;
        }

        public void onNavigateForResult(Class<?> clazz, Bundle extras, int requestCode) {
        }
    }
}
