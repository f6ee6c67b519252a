/*
 * Forwards a ModRouteAlarm result with the FavoriteData given at construction to the route
 * favorite callback.
 */
package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.sns.util.Log;

import ixladex.route_alarm_res_t;

class RouteAlarmResultHandler implements ModRouteAlarm.ModRouteAlarmOnResult {
    FavoriteData favoriteData;
    private RouteFavoriteCommand.IRouteFavoriteCallback callback = null;

    public RouteAlarmResultHandler(FavoriteData favoriteData, RouteFavoriteCommand.IRouteFavoriteCallback callback) {
        super();
        this.favoriteData = favoriteData;
        this.callback = callback;
    }

    @Override
    public void OnModRouteAlarmResult(int resultCode, route_alarm_res_t res) {
        // Logs only when resultCode and res.error are both 0; unlike RouteAlarmSyncHandler it
        // writes nothing to the database.
        if (0 == resultCode && 0 == res.error) {
            Log.d("nav", "OnModRouteAlarmResult result:" + res.error);
            Log.d("robin", "OnModRouteAlarmResult alart_time:" + favoriteData.alarm_time);
        }

        // Runs for success and failure alike; a null callback is skipped.
        if (null != callback)
            callback.onSubRouteResult(resultCode, favoriteData);
    }

}
