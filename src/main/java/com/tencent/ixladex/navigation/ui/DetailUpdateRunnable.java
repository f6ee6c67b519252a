/*
 * Lets the route detail state rebuild its route list from a posted or delayed task.
 */
package com.tencent.ixladex.navigation.ui;

class DetailUpdateRunnable implements Runnable {
    final MapStateRouteDetail detail;

    DetailUpdateRunnable(MapStateRouteDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.refreshRouteList();
    }
}
