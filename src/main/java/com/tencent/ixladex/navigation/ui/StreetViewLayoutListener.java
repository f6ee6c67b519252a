/*
 * Loads the camera URL into the activity's web view on the first global layout, then sets
 * layoutDone and removes itself. A load failure is only logged; the flag is still set, so the load
 * is not retried.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.ViewTreeObserver;

import com.tencent.ixladex.sns.util.Log;

class StreetViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StreeViewActivity activity;

    StreetViewLayoutListener(StreeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.layoutDone) {
            try {
                activity.webView.loadUrl(activity.buildCameraUrl());
            } catch (Exception e) {
                Log.d("panzz", Log.getStackTraceString(e));
            }
            activity.layoutDone = true;
            activity.webView.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
    }
}
