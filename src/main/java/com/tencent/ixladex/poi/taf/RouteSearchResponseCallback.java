/*
 * Connects the route search command to RouteSearcher. The status becomes 0 on success or -100
 * otherwise, and the response's JSON bytes, or null, are passed on with the charset name GBK. No
 * dialog is dismissed here.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.get_route_search_req_t;
import ixladex.get_route_search_res_t;

class RouteSearchResponseCallback extends TafRemoteCommandCallback
{

    final RouteSearchCommandAdapter adapter;

    RouteSearchResponseCallback(RouteSearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    public void handleRequest(String s, get_route_search_req_t request)
    {
    }

    public void handleResponse(String s, get_route_search_res_t response)
    {
        int i;
        byte[] json;
        if ("SERVER_SUCCESS".equals(s))
        {
            i = 0;
        } else
        {
            i = -100;
        }
        // Status and payload are checked separately, so a success status with a null response
        // still gives onResult(0, null, "GBK").
        if (response != null)
        {
            json = response.getJson();
        } else
        {
            json = null;
        }
        RouteSearcher.getInstance().onResult(i, json, "GBK");
    }

    @Override
    public void onPostExecute(String s, Object obj)
    {
        handleResponse(s, (get_route_search_res_t)obj);
    }

    @Override
    public void onPreExecute(String s, Object obj)
    {
        handleRequest(s, (get_route_search_req_t)obj);
    }
}
