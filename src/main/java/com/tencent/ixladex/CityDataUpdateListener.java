/*
 * Reacts to a city-data version check by calling showOffMapRecommend on the owner's map activity,
 * whether the check failed or reported an update.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.citydownload.QDataVersionManager;

class CityDataUpdateListener implements QDataVersionManager.ICheckUpdateListener {
	final CheckDataUpdateRunnable owner;

	CityDataUpdateListener(CheckDataUpdateRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onVersionCheckedFail() {
		owner.mapActivity.showOffMapRecommend();
	}

	@Override
	public void onUpdate() {
		owner.mapActivity.showOffMapRecommend();
	}
}
