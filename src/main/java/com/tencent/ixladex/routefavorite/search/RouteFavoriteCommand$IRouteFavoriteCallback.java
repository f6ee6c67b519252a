package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.FavoriteData;

import java.util.ArrayList;

/**
 * Results come through the command's handler, except the id-0 shortcuts in modifyAlarm and
 * modifyName, which call onSubRouteResult directly.
 */
public interface RouteFavoriteCommand$IRouteFavoriteCallback
{
    public void onSubRouteResult(int retcode, FavoriteData data);

    public void onDelRoute(int retcode, long routeid);
    
    public void onRouteTrafficResult(int retcode, FavoriteData data, int type, long sub_route_id);

    public void onAllRouteResult(int retcode, ArrayList<FavoriteData> datas);
}
