/*
 * Runnable that hides the route search helper's progress dialog when run and holds no other state.
 */
package com.tencent.ixladex.route.ui;

class DismissRouteDialogOnErrorTask implements Runnable {

    final RouteSearchHelper helper;

    DismissRouteDialogOnErrorTask(RouteSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.getProgressDialog().dismiss();
    }

}
