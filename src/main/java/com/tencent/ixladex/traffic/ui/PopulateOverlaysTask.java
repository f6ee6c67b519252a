/*
 * Runnable posted by GLEventOverlay on a zoom change. It repopulates whichever child overlays are
 * still set; children that have been released are null and are skipped.
 */
package com.tencent.ixladex.traffic.ui;

class PopulateOverlaysTask implements Runnable {
    final GLEventOverlay overlay;

    PopulateOverlaysTask(GLEventOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if(this.overlay.mDotOverlay != null) {
            this.overlay.mDotOverlay.populate();
        }

        if(this.overlay.incidentOverlay != null) {
            this.overlay.incidentOverlay.populate();
        }

    }
}
