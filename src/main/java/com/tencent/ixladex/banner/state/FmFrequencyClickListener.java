/*
 * Opens the FM frequency dialog only when the radio reports a state other than -1 and the loading
 * icon is absent or hidden. Each click creates a fresh FMFrequencyModifyDialog, stores it on
 * MapStateCarService, and attaches the save and dismiss listeners before showing it.
 */
package com.tencent.ixladex.banner.state;

import android.view.View;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.view.FMFrequencyModifyDialog;

class FmFrequencyClickListener implements View.OnClickListener {
    final MapStateCarService carService;
    
    FmFrequencyClickListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onClick(View v) {
        // 电台是否开启
        boolean isFmEnable = (OBDManager.getInstance().isFMEnable() != -1);
        if (isFmEnable) {
            // 加载中频率不可点击
            if (null == carService.fmLoadingIcon || (carService.fmLoadingIcon.getVisibility() != View.VISIBLE)) {
                // 弹出调整电台对话款
                float currentFq = OBDManager.getInstance().getFMCurrentValue();
                // The dialog starts at the current frequency and shares the service's fmPresenter;
                // FmDialogDismissListener later reads this replaced field.
                carService.fmFrequencyDialog = new FMFrequencyModifyDialog(carService.mMapActivity, currentFq, carService.fmPresenter);
                carService.fmFrequencyDialog.setClickButtonListener(new FmFrequencySaveListener(this));
                carService.fmFrequencyDialog.setOnDismissListener(new FmDialogDismissListener(this));
                carService.fmFrequencyDialog.show();
            }
        }
    }
}
