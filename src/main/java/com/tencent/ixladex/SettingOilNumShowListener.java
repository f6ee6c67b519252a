/*
 * Implements the oil-number popup's show callback for SettingActivity; onClick gets the chosen
 * position and takes no action on it.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.oilprices.view.MultipleOilNumPop;

/**
 * 油号选取窗口的ShowPopupWindowListener
 */
class SettingOilNumShowListener implements MultipleOilNumPop.ShowPopupWindowListener {
    final SettingActivity activity;
    
    SettingOilNumShowListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int pos) {
    }
}
