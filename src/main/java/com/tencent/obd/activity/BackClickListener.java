/*
 * Closes the fault-code detail screen when its own back button is clicked; clicks from any other
 * view that shares this listener are ignored.
 */
package com.tencent.obd.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ObdFaultCodeDetailNoActivity activity;

    BackClickListener(ObdFaultCodeDetailNoActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(v == activity.backButton)
            activity.finish();
    }
}
