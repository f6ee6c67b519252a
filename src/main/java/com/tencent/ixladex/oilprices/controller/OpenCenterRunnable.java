/*
 * Wraps a call to the given PoiDetailController's openCenter in a Runnable, holding the controller
 * until run is invoked.
 */
package com.tencent.ixladex.oilprices.controller;

class OpenCenterRunnable implements Runnable {

    final PoiDetailController controller;

    OpenCenterRunnable(PoiDetailController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.openCenter();
    }

}
