/*
 * Closes SdcardWarnActivity when its dialog is cancelled, for example by the back key.
 */
package com.tencent.ixladex;

import android.content.DialogInterface;

class SdcardWarnCancelListener implements DialogInterface.OnCancelListener {

    final SdcardWarnActivity activity;
    
    SdcardWarnCancelListener(SdcardWarnActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
