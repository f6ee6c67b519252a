/*
 * Runnable that asks the shared BubbleManager singleton to remove the current bubble when it runs.
 */
package com.tencent.ixladex.traffic.ui;

import com.tencent.ixladex.common.view.BubbleManager;

class RemoveBubbleTask implements Runnable {
    final GLEventDotOverlay dotOverlay;

    RemoveBubbleTask(GLEventDotOverlay overlay) {
        this.dotOverlay = overlay;
    }

    @Override
    public void run() {
        BubbleManager.getInstance().removeBubble();
    }
}
