/*
 * Repopulates the popup overlay. When it is the bubble manager's current user, it sets the bubble
 * offset to the marker height and posts the bubble refresh to the map view instead of refreshing
 * inline.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.common.view.BubbleManager;

class MarkPopulateRunnable implements Runnable {
    final GLMarkPopupOverlay overlay;

    MarkPopulateRunnable(GLMarkPopupOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.populate();
        if (this.overlay == BubbleManager.getInstance().getUser()) {
            BubbleManager.getInstance().setOffset(this.overlay.mMarkerHeight);
            this.overlay.mapView.post(new BubbleRefreshRunnable(this));
        }
    }
}
