/*
 * Handles the outcome of a navigation POI search command. onPostExecute casts the result object
 * and passes it to handleResponse. On success with a non-empty response, handleResponse builds a
 * SearchData, stores it in the shared SearchDataManager singleton and passes it, or null, to the
 * adapter's listener. Other statuses show a toast on the adapter's context, and onRespondError
 * records a numeric error code in the same manager. The dialog is dismissed after every
 * handleResponse call.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.get_nav_poi_search_req_t;
import ixladex.get_nav_poi_search_res_t;

class NavPoiSearchCallback extends TafRemoteCommandCallback
{

    final NavSearchCommandAdapter adapter;

    NavPoiSearchCallback(NavSearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    /**
     * Empty, so nothing happens before the request is sent.
     */
    public void handleRequest(String s, get_nav_poi_search_req_t request)
    {
    }

    public void handleResponse(String s, get_nav_poi_search_res_t response)
    {
        try
        {
            // This stays null unless the status is success and the response carries data, so the
            // listener gets null for both failures and empty results.
            SearchData searchdata = null;
            if ("SERVER_SUCCESS".equals(s))
            {
                if (response != null)
                {
                    boolean hasProvinces;
                    boolean hasPoiInfos;
                    if (response.provances != null && response.provances.size() > 0)
                    {
                        hasProvinces = true;
                    } else
                    {
                        hasProvinces = false;
                    }
                    if (response.poi_infos == null || response.poi_infos.size() <= 0)
                    {
                        hasPoiInfos = false;
                    } else
                    {
                        hasPoiInfos = true;
                    }
                    // Either non-empty list is enough to keep the response. For example, an empty
                    // provances list with three poi_infos gives hasProvinces false and hasPoiInfos
                    // true, so a SearchData is built and added.
                    if (hasProvinces || hasPoiInfos)
                    {
                        searchdata = new SearchData();
                        searchdata.setResStatus(response.res_status);
                        searchdata.setType(response.type);
                        searchdata.setPoiTotal(response.poi_total);
                        searchdata.setPoiInfos(response.poi_infos);
                        searchdata.setProvanceInfos(response.provances);
                        // The search type and sn come from the response itself, unlike the nearby
                        // search.
                        searchdata.setSearchType(response.search_type);
                        searchdata.setSn(response.sn);
                        SearchDataManager.getInstance().addData(searchdata);
                    }
                }
                // The error code is reset to 0 for any success status, even when the response was
                // null or empty.
                SearchDataManager.getInstance().setErrorCode(0);
            } else
            if ("SERVER_RESPOND_ERROR".equals(s))
            {
                // SERVER_RESPOND_ERROR, SREVER_RESPOND_EXCEPTION and any unrecognised status all
                // share this message; only SERVER_NO_RESPOND uses a different one.
                ToastHelper.showCustomToast(adapter.context, "\u670D\u52A1\u5668\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
            } else
            if ("SREVER_RESPOND_EXCEPTION".equals(s))
            {
                ToastHelper.showCustomToast(adapter.context, "\u670D\u52A1\u5668\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
            } else
            if ("SERVER_NO_RESPOND".equals(s))
            {
                ToastHelper.showCustomToast(adapter.context, "\u670D\u52A1\u5668\u65E0\u54CD\u5E94\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
            } else
            {
                ToastHelper.showCustomToast(adapter.context, "\u670D\u52A1\u5668\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
            }
            // This runs for every status, so the listener is also told about failures, always with
            // null data.
            if (adapter.listener != null)
            {
                adapter.listener.updateData(searchdata);
            }
        }
        catch (Exception exception)
        {
            // errors are ignored; the dialog is dismissed below in any case
        }
        adapter.dismissDialog();
    }

    @Override
    public void onPostExecute(String s, Object obj)
    {
        handleResponse(s, (get_nav_poi_search_res_t)obj);
    }

    @Override
    public void onPreExecute(String s, Object obj)
    {
        handleRequest(s, (get_nav_poi_search_req_t)obj);
    }

    @Override
    public void onRespondError(int i)
    {
        // This only records the code; it shows no toast and does not dismiss the dialog.
        SearchDataManager.getInstance().setErrorCode(i);
    }
}
