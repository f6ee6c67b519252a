/*
 * Refreshes the shared bubble when run; the mark-populate task posts it to the map view and passes
 * itself in.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.common.view.BubbleManager;

class BubbleRefreshRunnable implements Runnable {
    final MarkPopulateRunnable runnable;

    BubbleRefreshRunnable(MarkPopulateRunnable markPopulate) {
        this.runnable = markPopulate;
    }

    @Override
    public void run() {
        BubbleManager.getInstance().refreshBubble();
    }
}
