/*
 * Takes location fixes from the shared gpsQueue and appends each one to the native GPS file
 * through simuData.saveGps with the shared gpsFileBuffer, for as long as NavSimulate.recording is
 * true.
 */
package com.tencent.ixladex.navigation.simu;

import android.annotation.SuppressLint;

import com.tencent.ixladex.core.StandardThread;
import com.tencent.ixladex.locationx.LocationResult;

@SuppressLint("SimpleDateFormat")
class GpsWriteThread extends StandardThread {
	final NavSimulate simulate;
	
	GpsWriteThread(NavSimulate navSim) {
        this.simulate = navSim;
    }

    @Override
    public void run() {
        while (simulate.recording) {
            try {
                LocationResult locResult = simulate.gpsQueue.take();

                // A fix taken while simuData or the buffer is null is discarded, not put back on
                // the queue.
                if (simulate.simuData != null
                        && simulate.gpsFileBuffer != null) {
                	simulate.simuData.saveGps(locResult,simulate.gpsFileBuffer);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
