/*
 * Runnable that captures a scale-level index and a flag so that
 * navigation.animateToScaleLevel(index, enabled) can run later with those fixed values.
 */
package com.tencent.ixladex.navigation.ui;

class DelayedSegmentTask implements Runnable {
    DelayedSegmentTask(MapStateNavigation mapStateNavigation, int index, boolean enabled) {
        this.enabled = enabled;
        this.index = index;
        this.navigation = mapStateNavigation;
    }
    
    final boolean enabled;
    final int index;
    final MapStateNavigation navigation;

    public void run() {
        navigation.animateToScaleLevel(index, enabled);
    }
}
