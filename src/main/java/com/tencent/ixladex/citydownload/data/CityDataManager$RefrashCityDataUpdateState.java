package com.tencent.ixladex.citydownload.data;

/**
 * Told after every updateManagerList whether any city has an update available.
 */
public interface CityDataManager$RefrashCityDataUpdateState {
	public void notifyCityDataUpdateState(boolean state);
}
