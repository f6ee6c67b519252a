/*
 * Receives the answer from the route end confirmation dialog and runs the search again only for
 * CONFIRM. Any other code is ignored.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.common.Observer;

class RouteEndConfirmObserver implements Observer {

    final RouteSearchResultObserver observer;

    RouteEndConfirmObserver(RouteSearchResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(int errorCode, Object data) {
        if (errorCode == RouteEndConfirmDialog.CONFIRM) {
            observer.helper.search();
        }
    }

}
