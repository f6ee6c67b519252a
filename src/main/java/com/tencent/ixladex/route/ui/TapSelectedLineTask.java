/*
 * mSelectedLine is read when the task runs, not when it is created, so whichever line is selected
 * at that moment is passed to the overlay's onTap.
 */
package com.tencent.ixladex.route.ui;

/**
 * 对当前选中的线路触发点击处理
 */
class TapSelectedLineTask implements Runnable {

    final GLFocusableLinesOverlay overlay;

    TapSelectedLineTask(GLFocusableLinesOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.onTap(overlay.mSelectedLine);
    }

}
