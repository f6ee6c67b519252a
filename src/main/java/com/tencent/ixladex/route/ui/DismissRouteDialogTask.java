/*
 * Runnable that hides the route search helper's progress dialog when run and has no other effect.
 */
package com.tencent.ixladex.route.ui;

class DismissRouteDialogTask implements Runnable {

    final RouteSearchHelper helper;

    DismissRouteDialogTask(RouteSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.getProgressDialog().dismiss();
    }

}
