/*
 * Turns accelerometer and magnetic field readings into azimuth, pitch and roll in degrees and
 * hands them to each registered listener, from one shared instance. Adding the first listener
 * subscribes to both sensors at UI rate; removing the last one, or destroy, unsubscribes. The
 * latest reading of each sensor is kept, and nothing is sent until both have arrived once. The
 * listener list is guarded by the instance's monitor, while callbacks run outside it on a copy.
 */
package com.tencent.ixladex.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tencent.ixladex.MapApplication;

import java.util.ArrayList;

/**
 * The device's orientation from its accelerometer and magnetic field sensors, handed to the
 * listeners in degrees. The sensors are listened to only while a listener is registered.
 */
public class OrientationManager implements SensorEventListener {

    /**
     * Created lazily by getInstance, which holds the class lock so only one instance is ever made.
     */
    private static OrientationManager instance;

    private final ArrayList<OrientationListener> listeners = new ArrayList<OrientationListener>();

    private float[] gravity;

    private float[] geomagnetic;

    public static synchronized OrientationManager getInstance() {
        if (instance == null) {
            instance = new OrientationManager();
        }
        return instance;
    }

    private SensorManager getSensorManager() {
        return (SensorManager) MapApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public synchronized void addOrientationListener(OrientationListener listener) {
        // Duplicates are ignored, so a single remove always takes a listener out, however often it
        // was added.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Only the change from no listeners to one registers the sensors, so they are never
        // registered twice.
        if (listeners.size() == 1) {
            SensorManager manager = getSensorManager();
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public synchronized void removeOrientationListener(OrientationListener listener) {
        // remove is false for a listener that was not held, so an unknown listener never
        // unregisters the sensors others still use.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            getSensorManager().unregisterListener(this);
        }
    }

    public synchronized void destroy() {
        listeners.clear();
        getSensorManager().unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned so the kept array is not shared with the event object.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        if (gravity == null || geomagnetic == null) {
            return;
        }
        float[] rotation = new float[9];
        // When no rotation can be derived from the pair, the event is dropped and the listeners
        // hear nothing.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // getOrientation gives azimuth in radians from -π to π; adding 360 and taking the
        // remainder maps it into 0 to 360, so -90° becomes 270°.
        float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        float pitch = (float) Math.toDegrees(orientation[1]);
        float roll = (float) Math.toDegrees(orientation[2]);
        ArrayList<OrientationListener> copy;
        synchronized (this) {
            // Copied under the lock and notified outside it, so a listener may add or remove
            // listeners from its callback.
            copy = new ArrayList<OrientationListener>(listeners);
        }
        for (OrientationListener listener : copy) {
            listener.onOrientationChanged(azimuth, pitch, roll);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
