package com.tencent.ixladex.routefavorite.search;

import java.util.ArrayList;

public interface RankRouteTraffic$RankRouteTrafficOnResult
{
    /**
     * result is 0 on success and 1 on any failure; ids is the list the request was built with.
     */
    public void OnRankRouteTrafficResult(int result, ArrayList<Long> ids);
}
