/*
 * Runnable that first calls into MapActivity and then, only when CityDataManager reports
 * hasInited, asks QDataVersionManager to check for a data update, passing a CityDataUpdateListener
 * that keeps this runnable.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.citydownload.QDataVersionManager;
import com.tencent.ixladex.citydownload.data.CityDataManager;

class CheckDataUpdateRunnable implements Runnable
{
	final MapActivity mapActivity;

	CheckDataUpdateRunnable(MapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void run() {
		mapActivity.adjustGaodeOnLoad();

		if (CityDataManager.getInstance().hasInited) {
			QDataVersionManager.getInstance().checkUpdate(mapActivity,
					new CityDataUpdateListener(this));
		}
	}
}
