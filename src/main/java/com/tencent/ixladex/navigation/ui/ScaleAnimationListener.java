/*
 * Runnable that ends a scale step: it clears animating, runs the queued action if pendingRunnable
 * is set, and otherwise re-animates to the current followState when built with animate true.
 */
package com.tencent.ixladex.navigation.ui;

class ScaleAnimationListener implements Runnable {

    final MapStateNavigation navigation;

    ScaleAnimationListener(MapStateNavigation mapstatenavigation, boolean flag) {
        navigation = mapstatenavigation;
        animate = flag;
    }

    public void run() {
        navigation.animating = false;
        // A pending action takes priority, so the animate flag has no effect whenever
        // pendingRunnable is non-null.
        if(navigation.pendingRunnable != null)
            navigation.runPendingAction();
        else
        if(animate)
            navigation.animateToMode(navigation.followState, false, false, null);
    }

    final boolean animate;
}
