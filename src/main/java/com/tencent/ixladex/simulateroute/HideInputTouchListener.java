/*
 * Hides the activity's keyboard on every touch and returns false, so the event is not consumed and
 * the touched view still handles it.
 */
package com.tencent.ixladex.simulateroute;

import android.view.MotionEvent;
import android.view.View;

class HideInputTouchListener implements View.OnTouchListener {
    final SimulateRouteActivity activity;

    HideInputTouchListener(SimulateRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.hideKeyboard();
        return false;
    }
}
