/*
 * Repopulates the GLElecDogOverlay. If that overlay is the bubble manager's current user, it sets
 * the bubble offset to the marker height and refreshes the bubble in the same run.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.common.view.BubbleManager;

class ElecDogPopulateRunnable implements Runnable {
    final GLElecDogOverlay overlay;

    ElecDogPopulateRunnable(GLElecDogOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.populate();
        if (this.overlay == BubbleManager.getInstance().getUser()) {
            BubbleManager.getInstance().setOffset(this.overlay.mMarkerHeight);
            BubbleManager.getInstance().refreshBubble();
        }
    }
}
