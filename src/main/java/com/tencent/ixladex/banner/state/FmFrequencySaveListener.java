/*
 * Button listener for the frequency dialog. On save it shows the new frequency and, when the radio
 * switch state is not exactly 1, shows the hint that the radio will play. Cancel does nothing.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.view.FMFrequencyModifyDialog.OnClickButtonListener;

class FmFrequencySaveListener implements OnClickButtonListener {
    final FmFrequencyClickListener param;
    
    FmFrequencySaveListener(FmFrequencyClickListener param){
        this.param = param;
    }
    
    @Override
    public void onSave(float newFqValue) {
        param.carService.showFmPlayingFrequency(newFqValue);

        // 如果电台开关是关的，修改完频率之后收音机会播放，此时提示用户将要使用收音机进行播放了
        if (OBDManager.getInstance().isFMEnable() != 1) {
            param.carService.showFmUseRadioHint();
        }
    }

    @Override
    public void onCancel() {
    }
}
