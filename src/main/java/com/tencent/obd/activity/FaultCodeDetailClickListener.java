/*
 * Closes the fault-code detail activity's popup on any click, whichever view the listener is
 * attached to.
 */
package com.tencent.obd.activity;

import android.view.View;

class FaultCodeDetailClickListener implements View.OnClickListener {
    final ObdFaultCodeDetailActivity activity;

    FaultCodeDetailClickListener(ObdFaultCodeDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dismissPopup();
    }
}
