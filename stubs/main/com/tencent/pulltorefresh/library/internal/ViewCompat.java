// Stand-in for the pull-to-refresh library (com.tencent.pulltorefresh): its view helper.
package com.tencent.pulltorefresh.library.internal;

import android.view.View;

public class ViewCompat {
    public static void setLayerType(View view, int layerType) {
        view.setLayerType(layerType, null);
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
