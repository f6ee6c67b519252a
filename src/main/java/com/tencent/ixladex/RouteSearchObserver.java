/*
 * Route search observer: on a non-zero error it posts a network-exception toast through the delay
 * handler, and on any result it unregisters activity.routeObserver and calls cancelGrayMap on the
 * map view.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.util.SystemUtil;

class RouteSearchObserver extends Observable{
    final MapActivity activity;

    RouteSearchObserver(MapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        if (error != 0) {
            // 算路失败
        	activity.delayHandler.post(new RouteSearchToastTask(this));
        }
        RouteSearcher.getInstance().unregisterObserver(activity.routeObserver);
        SystemUtil.cancelGrayMap(activity.mapView);
        return;
    }
    
}
