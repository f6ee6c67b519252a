/*
 * Gives a ParkingLotEngine its data path, taken from the file passed at construction, and the
 * screen density, read through ParkingJudgeManager's application context.
 */
package com.tencent.ixladex.park.manager;

import android.util.DisplayMetrics;

import com.tencent.map.parkinglot.ParkingLotEngineAdapter;

import java.io.File;

class ParkingLotEngineAdapterImpl implements ParkingLotEngineAdapter {
    final ParkingJudgeManager manager;
    final File file;

    ParkingLotEngineAdapterImpl(ParkingJudgeManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public String getDataPath() {
        // file must not be null here.
        return file.getAbsolutePath();
    }

    @Override
    public float getDensity() {

        DisplayMetrics metrics = manager.getAppContext().getResources().getDisplayMetrics();
        return metrics.density;
    }
}
