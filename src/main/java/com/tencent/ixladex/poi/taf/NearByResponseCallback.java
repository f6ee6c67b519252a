/*
 * Handles the outcome of a nearby search command. A successful response that has provinces or POI
 * entries becomes a SearchData, which is added to the SearchDataManager singleton and passed to
 * the adapter's listener. Other statuses show a toast instead. The listener is still called with
 * null data, and the dialog is then dismissed.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;

class NearByResponseCallback extends TafRemoteCommandCallback
{

    final NearByCommandAdapter adapter;

    NearByResponseCallback(NearByCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    /**
     * Empty, so nothing happens before the request is sent.
     */
    public void handleRequest(String s, sps_rn_req_t request)
    {
    }

    public void handleResponse(String s, sps_rn_res_t response)
    {
        // This remains null for failures, null responses and responses where both lists are null
        // or empty.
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
                // For example, null provances with two poi_infos gives hasProvinces false and
                // hasPoiInfos true, so data is stored; if both lists are empty, the listener
                // receives null.
                if (hasProvinces || hasPoiInfos)
                {
                    searchdata = new SearchData();
                    searchdata.setResStatus(response.res_status);
                    searchdata.setType(response.type);
                    searchdata.setPoiTotal(response.poi_total);
                    searchdata.setPoiInfos(response.poi_infos);
                    searchdata.setProvanceInfos(response.provances);
                    // The search type is fixed at 0 and no sn is copied, unlike the navigation
                    // search.
                    searchdata.setSearchType(0);
                    SearchDataManager.getInstance().addData(searchdata);
                } else
                {
                    searchdata = null;
                }
            } else
            {
                searchdata = null;
            }
            // The error code returns to 0 for any success status, even with no data.
            SearchDataManager.getInstance().setErrorCode(0);
        } else
        if ("SERVER_RESPOND_ERROR".equals(s))
        {
            // SERVER_NO_RESPOND has its own message; every other failure shares this one.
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
        if (adapter.listener != null)
        {
            adapter.listener.updateData(searchdata);
        }
        // This runs after the listener. With no try block here, an exception from the toast or the
        // listener propagates before the dialog is dismissed.
        adapter.dismissDialog();
    }

    @Override
    public void onPostExecute(String s, Object obj)
    {
        handleResponse(s, (sps_rn_res_t)obj);
    }

    @Override
    public void onPreExecute(String s, Object obj)
    {
        handleRequest(s, (sps_rn_req_t)obj);
    }

    @Override
    public void onRespondError(int i)
    {
        // This only records the code in the shared manager.
        SearchDataManager.getInstance().setErrorCode(i);
    }
}
