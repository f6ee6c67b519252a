/*
 * Supplies the parking-lot engine with its data directory and the screen density, read from the
 * given file and activity.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.map.parkinglot.ParkingLotEngineAdapter;

import java.io.File;

class ParkBaseEngineAdapter
	implements ParkingLotEngineAdapter
{

	ParkBaseEngineAdapter(ParkBaseActivity parkbaseactivity, File file1)
	{
		activity = parkbaseactivity;
		file = file1;
	}

	public String getDataPath()
	{
		return file.getAbsolutePath();
	}

	public float getDensity()
	{
		return activity.getResources().getDisplayMetrics().density;
	}

	final ParkBaseActivity activity;
	final File file;
}
