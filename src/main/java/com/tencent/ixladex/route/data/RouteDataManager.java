/*
 * Process-wide store for route planning results, created lazily on the first getInstance call.
 * addRoutes keeps a single list of routes under a key built from type and feature, dropping
 * earlier routes. It also builds a DetailShowRoute for each list position through NavUtil;
 * getRoutes and getDetailShowRoute read these back. The shown route and its selected segment index
 * are kept together, and the index is reset whenever the route changes or the index falls out of
 * range. Access to navRoute is synchronized on lock; the other fields are accessed without it.
 */
package com.tencent.ixladex.route.data;

import android.annotation.SuppressLint;

import com.tencent.ixladex.navigation.util.NavUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteDataManager {

    public int mPassedSegment;

    private static final String TAG = RouteDataManager.class.getSimpleName();

    private static RouteDataManager instance = null;
    /**
     * Key bases for toRouteKey, giving each type its own range: bus from 0, car from 100, walk
     * from 200.
     */
    private final int busOffset = 0;
    private final int carOffset = 100;
    private final int walkOffset = 200;
    private HashMap<Integer, ArrayList<Route>> routesByType = new HashMap<Integer, ArrayList<Route>>();
    private Route showRoute;
    /**
     * Keyed by position in the list last passed to addRoutes, not by route key.
     */
    private HashMap<Integer, DetailShowRoute> detailShowRoutes = new HashMap<Integer, DetailShowRoute>();
    private ArrayList<TaxiFee> taxiFees = new ArrayList<TaxiFee>();

    private boolean subwayFlag;
    /**
     * -1 means no segment is selected.
     */
    private int showSegment = -1;
    private RouteCommon routeCommon;

    private Route navRoute;

    private ArrayList<Route> followRoutes;

    private long requestTime = 0;

    private byte[] lock = new byte[0];

    private RouteDataManager() {
    }

    public static RouteDataManager getInstance() {
        if (null == RouteDataManager.instance) {
            RouteDataManager.instance = new RouteDataManager();
        }
        return RouteDataManager.instance;
    }

    /**
     * 获取当前type,feature路线方案
     * 
     * @param type
     * @param feature
     * @return
     */
    public ArrayList<Route> getRoutes(int type, int feature) {
        // A missing key yields a new empty list that is not stored, so adding to it changes
        // nothing here.
        int routeKey = toRouteKey(type, feature);
        if (routesByType.containsKey(routeKey)) {
            return routesByType.get(routeKey);
        } else {
            return new ArrayList<Route>();
        }
    }

    public void addRouteCommon(RouteCommon routeCommon) {
        this.routeCommon = routeCommon;
    }

    public RouteCommon getRouteCommon() {
        return this.routeCommon;
    }

    /**
     * 存储路线数据
     * 
     * @param routes
     */
    @SuppressLint("UseSparseArrays")
    public void addRoutes(ArrayList<Route> routes) {
        if (routes == null || routes.isEmpty()) {
            return;
        }

        // Every route in the list is stored under the key of the first route.
        int routeKey = toRouteKey(routes.get(0).type, routes.get(0).feature);

        // clear runs before the put, so routes under other keys and the taxi fees are dropped and
        // only this list remains.
        clear();

        if (routesByType == null) {
            routesByType = new HashMap<Integer, ArrayList<Route>>();
        }

        routesByType.put(routeKey, routes);

        if (detailShowRoutes != null) {
            detailShowRoutes.clear();
        } else {
            detailShowRoutes = new HashMap<Integer, DetailShowRoute>();
        }

        int size = routes.size();
        // Index i pairs each DetailShowRoute with routes.get(i); getDetailShowRoute returns null
        // for a position past the end.
        for (int i = 0; i < size; i++) {
            DetailShowRoute detailShowRoute = NavUtil.createDetailRoute(routes.get(i));
            NavUtil.updateDetailRouteColor(routes.get(i), detailShowRoute);
            detailShowRoutes.put(i, detailShowRoute);
        }
    }

    public DetailShowRoute getDetailShowRoute(int position) {
        return detailShowRoutes.get(position);
    }

    public ArrayList<TaxiFee> getTaxiFees() {
        return taxiFees;
    }

    public void setTaxiFees(ArrayList<TaxiFee> taxiFees) {
        // Null is ignored and the current list is kept, so getTaxiFees never returns null.
        if (taxiFees != null) {
            this.taxiFees = taxiFees;
        }
    }

    /**
     * app正在展示给用户的路线
     */
    public Route getShowRoute() {
        return showRoute;
    }

    public void setShowRoute(Route showRoute) {
        this.showRoute = showRoute;
        // A new shown route invalidates the old segment selection.
        setShowSegment(-1);
    }

    public int getShowSegment(boolean hasDetailSeg) {
        // Checks the index against detailSegments when hasDetailSeg is true, otherwise against
        // segments. With 3 segments and showSegment at 3, the index is reset to -1 and stays
        // reset.
        if (showRoute == null || (hasDetailSeg && (!showRoute.hasDetailSegments() || showRoute.detailSegments.size() <= showSegment))
                || (!hasDetailSeg && showRoute.segments.size() <= showSegment)
                ) {
            showSegment = -1;
        }
        return showSegment;
    }

    public void setShowSegment(int showSegment) {
        this.showSegment = showSegment;
    }

    /**
     * 公交数据中是否存在地铁
     */
    public boolean hasSubway() {
        return subwayFlag;
    }

    public void setHasSubway(boolean hasSubway) {
        this.subwayFlag = hasSubway;
    }

    public boolean isEmpty() {
        return routesByType.isEmpty();
    }

    public void clear() {
        // Leaves detailShowRoutes, showSegment, navRoute, followRoutes, routeCommon and the subway
        // flag untouched.
        showRoute = null;
        if (routesByType != null) {
            routesByType.clear();
        }
        if (taxiFees != null) {
            taxiFees.clear();
        }
    }

    /**
     * Example: a car route with CAR_FEATURE_DISTANCE_GOOD gives 100 + 2 = 102. Types other than
     * bus, car and walk use the bare feature, so they share the bus range.
     */
    private int toRouteKey(int type, int feature) {
        if (type == Route.ROUTE_TYPE_BUS) {
            return busOffset + feature;
        } else if (type == Route.ROUTE_TYPE_CAR) {
            return carOffset + feature;
        } else if (type == Route.ROUTE_TYPE_WALK) {
            return walkOffset + feature;
        } else {
            return feature;
        }
    }

    public void setNavRoute(Route nRoute) {
        synchronized (lock) {
            this.navRoute = nRoute;
        }
    }

    public Route getNavRoute() {
        synchronized (lock) {
            return navRoute;
        }
    }

    /**
     * 保存路线数据
     * 
     * @param mFollowRoutes
     */
    public void setFollowRoutes(ArrayList<Route> mFollowRoutes) {
        this.followRoutes = mFollowRoutes;
    }

    public ArrayList<Route> getFollowRoutes() {
        return this.followRoutes;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }
}
