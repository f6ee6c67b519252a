/*
 * Runnable that removes the ScreenOrientCheck guide overlay when both its container and view are
 * set. It releases resources once the tip count for the current lock state (0 map, 1 navigation)
 * reaches three, and then clears the orientation image's bitmap.
 */
package com.tencent.ixladex.util;

class ClearOverlayRunnable implements Runnable {
    final ScreenOrientCheck orientCheck;

    ClearOverlayRunnable(ScreenOrientCheck orientCheckObj) {
        this.orientCheck = orientCheckObj;
    }

    @Override
    public void run() {
        if (orientCheck.overlayContainer != null
                && orientCheck.overlayView != null) {
            orientCheck.overlayContainer.removeView(orientCheck.overlayView);
        }
        // 引导界面显示3次自动消失
        if ((orientCheck.lockState == 0 && orientCheck.mapLockTipCount >= 3)
                || (orientCheck.lockState == 1 && orientCheck.navLockTipCount >= 3)) {
            // 回收
            orientCheck.releaseResources();
        }
        if (orientCheck.orientImage != null) {
            orientCheck.orientImage.setImageBitmap(null);
        }
    }
}
