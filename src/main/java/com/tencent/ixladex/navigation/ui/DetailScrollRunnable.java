/*
 * Reapplies the route detail selection. While scrollOffset is below 5, it posts the detail's
 * refreshTask again after 100 ms and bumps the counter.
 */
package com.tencent.ixladex.navigation.ui;

class DetailScrollRunnable implements Runnable {
    final MapStateRouteDetail detail;

    DetailScrollRunnable(MapStateRouteDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.setSelection();
        if (5 > detail.scrollOffset) {
            detail.handler.postDelayed(detail.refreshTask, 100L);
            detail.scrollOffset++;
        }
    }
}
