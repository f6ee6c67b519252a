/*
 * Handles a ModRouteAlarm result: on success it marks the FavoriteData's alarm synced and saves it
 * through RouteFavoriteCommand.getDb(), then notifies the callback.
 */
package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.sns.util.Log;

import ixladex.route_alarm_res_t;

class RouteAlarmSyncHandler implements ModRouteAlarm.ModRouteAlarmOnResult {
    public RouteAlarmSyncHandler(FavoriteData favoriteData, RouteFavoriteCommand.IRouteFavoriteCallback callback) {
        super();
        this.favoriteData = favoriteData;
        this.callback = callback;
    }

    @Override
    public void OnModRouteAlarmResult(int resultCode, route_alarm_res_t res) {
        // Success requires resultCode 0, a non-null res and res.error 0; the null check comes
        // before res.error is read.
        if (0 == resultCode && null != res && 0 == res.error) {
            Log.d("nav", "OnModRouteAlarmResult result:" + res.error);
            favoriteData.SetSyncAlarm(true);
            Log.d("robin", "OnModRouteAlarmResult alart_time:" + favoriteData.alarm_time);
            // Persists the data after SetSyncAlarm(true) so the stored record carries the synced
            // flag.
            RouteFavoriteCommand.getDb().updateData(favoriteData);
        } else if (null != res)
            Log.d("nav", "OnModRouteAlarmResult failed :" + res.error);
        else
            Log.d("nav", "OnModRouteAlarmResult failed : res = null");

        // Failures reach the callback too.
        if (null != callback)
            callback.onSubRouteResult(resultCode, favoriteData);
    }

    FavoriteData favoriteData;
    private RouteFavoriteCommand.IRouteFavoriteCallback callback = null;


}
