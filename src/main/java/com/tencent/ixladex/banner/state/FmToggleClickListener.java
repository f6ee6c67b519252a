/*
 * On click, shows the FM loading state and asks fmPresenter to flip the radio. The radio counts as
 * on only when isFMEnable() returns exactly 1, so any other value, including -1, requests turning
 * it on and logs the open event.
 */
package com.tencent.ixladex.banner.state;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.core.OBDManager;

class FmToggleClickListener implements View.OnClickListener {
    final MapStateCarService carService;
    
    FmToggleClickListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onClick(View v) {
        carService.showFmLoading();
        // 开关FM
        boolean isFmEnable = (OBDManager.getInstance().isFMEnable() == 1);// 电台是否开启
        if (!isFmEnable) {
            StatServiceUtil.trackEvent(StatisticsKey.OBD_FM_OPEN_FM);
        }
        carService.fmPresenter.changeFmState(!isFmEnable);
    }
}
