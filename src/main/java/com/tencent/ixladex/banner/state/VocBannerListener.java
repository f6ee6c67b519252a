/*
 * Forwards each VOC reading from BannerVocManager to the banner view, which receives null when the
 * loader's cursor is empty.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.ixladex.banner.manager.BannerVocManager.BannerVocListener;
import com.tencent.obd.core.data.VOC;

class VocBannerListener implements BannerVocListener {
    final MapStateCarService carService;
    
    VocBannerListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void updateBanner(VOC data) {
        carService.banner.updateView(data);
    }
}
