/*
 * Handles a ModRouteName result: on success it marks the FavoriteData's name synced and saves it
 * through RouteFavoriteCommand.getDb(), then notifies the callback.
 */
package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.sns.util.Log;

import ixladex.mod_sub_res_t;

class RouteNameResultHandler implements ModRouteName.ModRouteNameOnResult {
    FavoriteData favoriteData;
    private RouteFavoriteCommand.IRouteFavoriteCallback callback = null;

    public RouteNameResultHandler(FavoriteData favoriteData, RouteFavoriteCommand.IRouteFavoriteCallback callback) {
        super();
        this.favoriteData = favoriteData;
        this.callback = callback;
    }

    @Override
    public void OnModRouteNameResult(int resultCode, mod_sub_res_t res) {
        // Success means resultCode 0, non-null res and res.error 0; res is checked for null before
        // its error is read.
        if (0 == resultCode && null != res && 0 == res.error) {
            Log.d("nav", "OnModRouteNameResult result:" + res.error);
            favoriteData.SetSyncName(true);
            Log.d("robin", "OnModRouteNameResult name:" + favoriteData.name);
            RouteFavoriteCommand.getDb().updateData(favoriteData);
        } else if (null != res)
            Log.d("nav", "OnModRouteNameResult failed :" + res.error);

        // When res is null nothing is logged, yet the callback still gets the code and data.
        if (null != callback)
            callback.onSubRouteResult(resultCode, favoriteData);
    }

}
