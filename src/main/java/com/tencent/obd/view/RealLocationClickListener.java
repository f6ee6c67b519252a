/*
 * Click handler that closes the location window on any click it receives.
 */
package com.tencent.obd.view;

import android.view.View;

class RealLocationClickListener implements View.OnClickListener {

    final OBDRealLocation location;

    RealLocationClickListener(OBDRealLocation obdreallocation) {
        location = obdreallocation;
    }

    public void onClick(View view) {
        location.dismissWindow();
    }
}
