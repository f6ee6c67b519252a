/*
 * When the FM frequency dialog is dismissed, saves its frequency list through the dialog stored on
 * MapStateCarService, reached through the click listener that created it.
 */
package com.tencent.ixladex.banner.state;

import android.content.DialogInterface;

class FmDialogDismissListener implements DialogInterface.OnDismissListener {
    final FmFrequencyClickListener param;
    
    FmDialogDismissListener(FmFrequencyClickListener param){
        this.param = param;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        param.carService.fmFrequencyDialog.saveFmList();
    }
}
