/*
 * Feeds linear-acceleration samples to the pick detector through Robolectric's sensor manager and
 * checks the message codes it posts, 0 for stable and 1 for picking. startDetection registers the
 * sensors and starts the sensor provider before the detector, whose main-looper handler appends
 * each message's what to results. feed sends the samples and then idles the main looper, so the
 * posted messages are in results before any assert reads them. The first test checks one message
 * per sample, so an index in results is a sample's position. stop halts both after each test.
 */
package com.tencent.ixladex.park;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.lbs.pickdetect.PickDetectionMan;
import com.tencent.lbs.pickdetect.SensorProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/** Pick detection: linear acceleration from the device's sensors tells the park pages whether the phone is picked up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickDetectionTest {
    /**
     * Filled in arrival order by the handler below; the tests index it by sample position.
     */
    private final List<Integer> results = new ArrayList<Integer>();
    private Sensor linear;

    private ShadowSensorManager startDetection() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        // Added before the provider starts; afterwards only the linear sensor is sent samples.
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE}) {
            shadow.addSensor(ShadowSensor.newInstance(type));
        }
        linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        shadow.addSensor(linear);
        // As the detail pages without OBD do: the provider first, then the detector with the page's handler.
        SensorProvider.getProvider().start(RuntimeEnvironment.getApplication());
        // Bound to the main looper, so messages are only handled when feed idles it.
        PickDetectionMan.getInstance().start(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        });
        return shadow;
    }

    private void feed(ShadowSensorManager shadow, float ax, float ay, float az, int times) {
        for (int i = 0; i < times; i++) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(linear, new float[] {ax, ay, az}).build());
        }
        // Posted messages run only here; asserting before this would see a short results list.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Stops in the reverse of start order; both come from static accessors and would outlive the
     * test otherwise.
     */
    @After
    public void stop() {
        PickDetectionMan.getInstance().stop();
        SensorProvider.getProvider().stop();
    }

    @Test
    public void sustainedAccelerationIsReportedAsPicking() {
        ShadowSensorManager shadow = startDetection();
        feed(shadow, 0.1f, 0.2f, 0.1f, 3);
        feed(shadow, 2f, 2f, 1f, 11);
        // Stable until the eleventh strong sample (magnitude 3), then picking.
        assertEquals(14, results.size());
        // Three weak samples come first, so index 12 is the tenth strong sample, still stable, and
        // index 13 is the eleventh, the first picking.
        assertEquals(Integer.valueOf(0), results.get(12));
        assertEquals(Integer.valueOf(1), results.get(13));
    }

    @Test
    public void weakSamplesBringTheCounterBackToStable() {
        ShadowSensorManager shadow = startDetection();
        // Magnitude 4 each, so after these the counter stands at 12.
        feed(shadow, 4f, 0f, 0f, 12);
        feed(shadow, 0.5f, 0f, 0f, 2);
        // 12 strong then 2 weak: the counter falls from 12 to 10, below the threshold of 11.
        assertEquals(Integer.valueOf(1), results.get(12));
        assertEquals(Integer.valueOf(0), results.get(13));
    }
}
