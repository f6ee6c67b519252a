/*
 * Forwards each banner update from the weather banner manager to the VOC activity, which shows the
 * weather it carries.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.banner.manager.BannerWeatherManager;

import ixladex.banner_info_t;

class CarVocBannerListener implements BannerWeatherManager.BannerWeatherListener {
	final CarVocActivity activity;
	
	CarVocBannerListener(CarVocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateBanner(banner_info_t banner_info) {
		activity.showWeather(banner_info);
	}
}
