package com.tencent.obd.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.obd.core.OBDIntentService;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TroubleCodeManager;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.provider.OBDTroubleContentProvider;
import com.tencent.obd.view.IView;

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
 * paired box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowObdBluetoothDevice.class)
public class OBDConnectionPresenterTest {
    private final List<String> events = new ArrayList<String>();
    private Context app;
    private ObdBox box;
    private OBDIntentService service;
    private int startId;
    private OBDConnectionPresenter presenter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        box = ObdBox.install();
        service = Robolectric.buildService(OBDIntentService.class).create().get();
        presenter = new OBDConnectionPresenter(new RecordingView());
    }

    @After
    public void tearDown() {
        OBDManager.getInstance().closeConnection();
    }

    @Test
    public void connectsToThePairedBoxWithItsPinAndShowsItsLiveData() throws Exception {
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));
        assertTrue(OBDManager.getInstance().isDeviceConnected());
        assertEquals(ObdBox.SN, OBDManager.getInstance().getDeviceSN());

        box.advance(30);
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
        presenter.checkSecretKey("111111", new Bundle());
        await(() -> events.contains("error 18"));
        assertFalse(OBDManager.getInstance().isDeviceConnected());
    }

    @Test
    public void theSafetyScanGradesTheFaultsTheCarDeveloped() throws Exception {
        OBDTroubleContentProvider.mOBDTroubleSQLiteHelper.insertTroubleData();
        presenter.connect();
        await(() -> events.contains("success 11"));
        presenter.checkSecretKey("345678", new Bundle());
        await(() -> events.contains("success 17"));

        box.advance(40);
        final boolean[] done = new boolean[1];
        OBDManager.getInstance().startCarSafeScan(app, new android.os.ResultReceiver(new android.os.Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                done[0] = resultCode == 1;
            }
        });
        await(() -> done[0]);
        TroubleCodeManager.ManualSafeCheckResult result =
                OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult();
        assertEquals(TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_TWO, result.mSafeLevel);
        assertEquals(1, result.mPowerSystemTroubleCount);
        assertEquals("P0133", OBDManager.getInstance().getLastTroubleCodes().get(0).getName());
    }

    /** Runs what the app started on the one service, lets the main thread work, until cond holds. */
    private void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.call()) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (OBDIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                    service.onStartCommand(intent, 0, ++startId);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out; view events: " + events);
            }
            Thread.sleep(20);
        }
    }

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
            events.add("navigate " + intent.getAction());
        }

        public void onNavigateForResult(Class<?> clazz, Bundle extras, int requestCode) {
        }
    }
}
