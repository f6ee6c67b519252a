/*
 * Connects the general POI search command to PoiSearcher. The status becomes 0 on success or -100
 * otherwise. The response's JSON bytes, or null, are passed on with the charset name GBK, and the
 * adapter's progress dialog is then closed.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.sps_snsnav_req_t;
import ixladex.sps_snsnav_res_t;

class PoiSearchResponseCallback extends TafRemoteCommandCallback
{

    final SearchCommandAdapter adapter;

    PoiSearchResponseCallback(SearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    public void handleRequest(String s, sps_snsnav_req_t request)
    {
    }

    public void handleResponse(String s, sps_snsnav_res_t response)
    {
        int i;
        byte[] json;
        if ("SERVER_SUCCESS".equals(s))
        {
            i = 0;
        } else
        {
            // Every non-success status becomes -100. For example, SERVER_NO_RESPOND with a null
            // response gives onResult(-100, null, "GBK").
            i = -100;
        }
        if (response != null)
        {
            json = response.getJson();
        } else
        {
            json = null;
        }
        PoiSearcher.getInstance().onResult(i, json, "GBK");
        // The dialog is closed only after PoiSearcher has handled the result.
        adapter.dismissProgressDialog();
    }

    @Override
    public void onPostExecute(String s, Object obj)
    {
        handleResponse(s, (sps_snsnav_res_t)obj);
    }

    @Override
    public void onPreExecute(String s, Object obj)
    {
        handleRequest(s, (sps_snsnav_req_t)obj);
    }
}
