/*
 * Shows the helper's progress dialog when run, but only while the helper is visible and the dialog
 * is not already showing, so repeated posts do not show it twice.
 */
package com.tencent.ixladex.route.ui;

class ShowRouteDialogTask implements Runnable {

    final RouteSearchHelper helper;

    ShowRouteDialogTask(RouteSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.visible && !helper.getProgressDialog().isShowing()) {
            helper.getProgressDialog().show();
        }
    }

}
