/*
 * Forwards each tire pressure update from BannerTireManager to the banner view, including a null
 * TpmsData when the loader found no rows.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.ixladex.banner.manager.BannerTireManager.BannerTireListener;
import com.tencent.obd.core.data.TpmsData;

class TireBannerListener implements BannerTireListener {
    final MapStateCarService carService;
    
    TireBannerListener(MapStateCarService carService){
        this.carService = carService;
    }
    
    @Override
    public void updateBanner(TpmsData data) {
        carService.banner.updateView(data);
    }

}
