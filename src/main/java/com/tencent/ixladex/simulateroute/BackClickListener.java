/*
 * Passes a click on to the activity's back handling, but only when the clicked view is that
 * activity's backButton.
 */
package com.tencent.ixladex.simulateroute;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SimulateRouteActivity activity;

    BackClickListener(SimulateRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == this.activity.backButton) {
            this.activity.onBackKey();
        }

    }
}
