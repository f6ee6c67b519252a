/*
 * Handles the outcome of a route search. It hides the progress dialog and detaches itself from
 * RouteSearcher. On success it stores the routes, rewrites the search params from the first route
 * and records both ends in search history. Error codes 1 and 2 show a toast and report failure to
 * the helper, and any other code does nothing. When the result is a choice list, it opens
 * RouteEndConfirmDialog, and a confirmation there starts a new search through
 * RouteEndConfirmObserver.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.sns.util.Utils;

class RouteSearchResultObserver implements Observer {

    final RouteSearchHelper helper;

    RouteSearchResultObserver(RouteSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(int errorCode, Object routeSearchResult) {
        // The dismiss is posted to the UI thread. Any exception from posting is swallowed so the
        // result is still handled.
        try {
            helper.mContext.runOnUiThread(new DismissRouteSearchDialogTask(RouteSearchResultObserver.this));
        } catch (Exception e) {
        }
        // Detached before handling, so this observer gets no further results from the searcher.
        RouteSearcher.getInstance().unregisterObserver(this);
        switch (errorCode) {
        case 1:
            Utils.showToast(helper.mContext.getString(
                R.string.route_search_error_params_illegal), helper.mContext);
            helper.onRouteSearchFinished(false);
            break;
        case 2:
            Utils.showToast(helper.mContext.getString(
                R.string.route_search_error_server_error), helper.mContext);
            helper.onRouteSearchFinished(false);
            break;
        // A null result ends with no toast and no call to onRouteSearchFinished.
        case 0:
            RouteSearchResult result = (RouteSearchResult)routeSearchResult;
            if (result != null) {
                // A choice list opens the confirmation dialog instead of storing routes. An empty
                // route list is handled again as code 2, which shows the server-error toast and
                // reports failure.
                if (result.isChoiceList) {
                    RouteEndConfirmDialog dialog = new RouteEndConfirmDialog(
                            helper.mContext,
                            result,
                            new RouteEndConfirmObserver(this));
                    dialog.show();
                } else if (result.routes.isEmpty()) {
                    // 无法搜索成功
                    onResult(2, routeSearchResult);
                } else {
                    // Routes and their extras are stored before the params are rewritten.
                    RouteDataManager.getInstance().addRoutes(result.routes);
                    RouteDataManager.getInstance().setHasSubway(result.hasSubway);
                    RouteDataManager.getInstance().setTaxiFees(result.taxiFees);
                    RouteDataManager.getInstance().addRouteCommon(result.routeCommon);

                    // The first route supplies both ends. An end of MY_LOCATION type gets code 0
                    // and any other end gets code 3, each with the route's place.
                    Route shadowRoute = result.routes.get(0);
                    if (RouteSearchParams.getInstance().getFromType() == RouteSearchParams.MY_LOCATION) {
                        RouteSearchParams.getInstance().changeFromInfo(
                                0, shadowRoute.from);
                    } else {
                        RouteSearchParams.getInstance().changeFromInfo(
                                3, shadowRoute.from);
                    }
                    if (RouteSearchParams.getInstance().getToType() == RouteSearchParams.MY_LOCATION) {
                        RouteSearchParams.getInstance().changeToInfo(
                                0, shadowRoute.to);
                    } else {
                        RouteSearchParams.getInstance().changeToInfo(
                                3, shadowRoute.to);
                    }
                    RouteSearchParams.getInstance().setType(shadowRoute.type);
                    RouteSearchParams.getInstance().setFeature(shadowRoute.feature);
                    // 成功搜索后，接着保存从哪出发与结束路径的点
                    SearchHistory.getInstance().add(helper.mContext, RouteSearchParams.getInstance().getFrom().name);
                    // History records the start and end names as they stand in the params after
                    // the rewrite above.
                    SearchHistory.getInstance().add(helper.mContext, RouteSearchParams.getInstance().getTo().name);

                    // For a bus result where the params call for walking, success is not reported
                    // here. Instead the type and feature switch to walking and helper.search()
                    // runs again.
                    if (shadowRoute.type == Route.ROUTE_TYPE_BUS
                            && RouteSearchParams.getInstance().shouldWalk()) {
                        RouteSearchParams.getInstance().setType(Route.ROUTE_TYPE_WALK);
                        RouteSearchParams.getInstance().setFeature(Route.WALK_FEATURE);
                        helper.search();
                    } else {
                        helper.onRouteSearchFinished(true);
                    }
                }
            }
            break;
        default:
            break;
        }
    }

}
