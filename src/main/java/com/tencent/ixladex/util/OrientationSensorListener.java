/*
 * Sensor listener that takes the first three event values at most about once per second, stores
 * them on the shared ScreenOrientCheck and asks it to recompute the orientation.
 */
package com.tencent.ixladex.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OrientationSensorListener implements SensorEventListener {
    final ScreenOrientCheck orientCheck;

    OrientationSensorListener(ScreenOrientCheck orientCheckObj) {
      orientCheck = orientCheckObj;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Throttle: events within 1000 ms of the last handled one are dropped, and lastTime
        // advances only after updateOrientation returns without throwing, so a failing sample is
        // retried on the next event.
        if (System.currentTimeMillis() - orientCheck.lastTime > 1000) {
            try {
                orientCheck.lastAccelX = event.values[0];
                orientCheck.lastAccelY = event.values[1];
                orientCheck.lastAccelZ = event.values[2];
                orientCheck.updateOrientation(orientCheck.lastAccelX,orientCheck.lastAccelY,orientCheck.lastAccelZ);
                orientCheck.lastTime = System.currentTimeMillis();
            } catch (Exception e) {
                // 防止异常引起崩溃
            }
        }
    }
}
