/*
 * Handles the route search started from a subscription row. A non-zero status redraws the page and
 * restarts refreshing. The page's dataObserver is always unregistered afterwards.
 */
package com.tencent.ixladex.routefavorite.view;

import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.route.search.RouteSearcher;

class RouteSearchObserver extends Observable {
    final SubscribeRoutePage page;
    RouteSearchObserver(SubscribeRoutePage page){
        this.page = page;
    }

    @Override
    public void onResult(int status, Object request) {
        if (status != 0) {
            page.doUiRefresh();
            page.startRefresh();
        }
        RouteSearcher.getInstance().unregisterObserver(page.dataObserver);
    }
}
