/*
 * Connects the parking-lot engine to this app: it reports the absolute path of the given data
 * file, and it reports the activity's screen density, which it reads from the activity's resources
 * on each call.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.map.parkinglot.ParkingLotEngineAdapter;

import java.io.File;

class ParkLogEngineAdapter implements ParkingLotEngineAdapter {

	ParkLogActivity activity;

	File dataFile;

	ParkLogEngineAdapter(ParkLogActivity activity, File dataFile) {
		this.activity = activity;
		this.dataFile = dataFile;
	}

	@Override
	public String getDataPath() {
		return dataFile.getAbsolutePath();
	}

	@Override
	public float getDensity() {
		return activity.getResources().getDisplayMetrics().density;
	}
}
