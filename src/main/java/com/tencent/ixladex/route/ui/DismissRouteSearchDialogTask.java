/*
 * Runnable that RouteSearchResultObserver posts to the UI thread at the start of each result, to
 * hide the helper's progress dialog.
 */
package com.tencent.ixladex.route.ui;

class DismissRouteSearchDialogTask implements Runnable {

    final RouteSearchResultObserver observer;

    DismissRouteSearchDialogTask(RouteSearchResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.helper.getProgressDialog().dismiss();
    }

}
