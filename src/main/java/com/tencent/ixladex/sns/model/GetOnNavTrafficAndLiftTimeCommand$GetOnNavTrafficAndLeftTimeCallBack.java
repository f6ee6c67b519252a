package com.tencent.ixladex.sns.model;

import com.tencent.map.navigation.data.NavigationJNI$RouteEventSegment;
import com.tencent.ixladex.route.data.Route;

import java.util.ArrayList;
import java.util.List;

import nornefen.OnRouteEvent;

/**
 * Receives the three results of one combined request. routeId and segmentIndex carry the values
 * from the latest execute call on the command.
 */
public interface GetOnNavTrafficAndLiftTimeCommand$GetOnNavTrafficAndLeftTimeCallBack {
    void afterGetOnNavTrafficCommand(GetOnNavTrafficAndLiftTimeCommand$ReturnCase returnCase , List<OnRouteEvent> onRouteEvents, long routeId);
    void afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand$ReturnCase returnCase , ArrayList<NavigationJNI$RouteEventSegment> result, long routeId, int segmentIndex);
    /**
     * navRoute is null for every case other than SUCCESS.
     */
    void afterGetDynamicRoute(GetOnNavTrafficAndLiftTimeCommand$ReturnCase returnCase , Route navRoute);
}
