/*
 * Finishes the storage warning activity when its close view is clicked, the same result as
 * cancelling its dialog.
 */
package com.tencent.ixladex;

import android.view.View;

class SdcardWarnCloseClickListener implements View.OnClickListener {

    final SdcardWarnActivity activity;
    
    SdcardWarnCloseClickListener(SdcardWarnActivity activity) { 
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
