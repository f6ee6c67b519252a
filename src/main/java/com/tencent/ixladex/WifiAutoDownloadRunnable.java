/*
 * Deferred task that starts automatic city data download only when the current network is Wi-Fi;
 * otherwise it does nothing.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.net.NetUtil;

class WifiAutoDownloadRunnable implements Runnable {
	final MapActivity activity;

	WifiAutoDownloadRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NetUtil.isWifi()) {
			CityDataDownloader.getInstance().autoDownloadCityWhenWifi();
		}
	}
}
