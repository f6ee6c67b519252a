/*
 * Handles a banner response. It stores the data and the current time on MapStateCarService, fills
 * the banner view using the service's image loader, then returns the flipper to its first child if
 * a flipper exists.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.ixladex.banner.manager.BannerWeatherManager.BannerWeatherListener;

import ixladex.banner_info_t;

class WeatherBannerListener implements BannerWeatherListener {
    final MapStateCarService carService;
    
    WeatherBannerListener(MapStateCarService carService){
        this.carService = carService;
    }
    
    @Override
    public void updateBanner(banner_info_t data) {
        carService.bannerInfo = data;
        carService.lastWeatherUpdateTime = System.currentTimeMillis();
        carService.banner.updateView(data, carService.imageLoader);//设置banner数据
        
        if(carService.bannerFlipper != null){
            carService.bannerFlipper.setDisplayedChild(0);
        }
    }
}
