/*
 * Turns the reply of a remote global POI search into a SearchData page, stores it in the
 * SearchDataManager singleton and hands it to the adapter's listener. The remote command calls
 * onPreExecute before sending, and onPostExecute or onRespondError afterwards. The casts assume
 * that the request and response objects are the global-search types. The adapter supplies the
 * context for toasts, the listener and the progress dialog, which handleResponse closes once it
 * has dealt with a reply.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.get_global_poi_search_req_t;
import ixladex.get_global_poi_search_res_t;

class GlobalSearchCallback extends TafRemoteCommandCallback{

	final GlobalSearchCommandAdapter adapter;

	GlobalSearchCallback(GlobalSearchCommandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPreExecute(String target, Object req) {
		get_global_poi_search_req_t originalReq = (get_global_poi_search_req_t) req;
		handleRequest(target, originalReq);
	}
	
	@Override
    public void onRespondError(int sn) {
		// On a transport error, the sequence number becomes the manager's error code and the
		// listener receives null, so listeners must read null as "no data".
		SearchDataManager.getInstance().setErrorCode(sn);
    	if (adapter.listener != null) {
        	adapter.listener.updateData(null);
        }
    }

	@Override
	public void onPostExecute(String target, Object res) {
		get_global_poi_search_res_t originalRes = (get_global_poi_search_res_t) res;
		handleResponse(target, originalRes);
	}
	
	public void handleRequest(String target, get_global_poi_search_req_t originalReq) {

	}
	
    public void handleResponse(String target, get_global_poi_search_res_t originalRes) {
        // data stays null unless a success reply carries provinces or POIs, so the listener gets
        // null for errors and for empty results alike.
        SearchData data = null;

        try {
            if ("SERVER_SUCCESS".equals(target)) {
                if (originalRes != null) {
                    // A reply counts as non-empty if either list has an element. For example, zero
                    // POIs with two provinces still builds a page, and addData expands that page
                    // into a city list when its type is 2.
                    boolean hasProvances = originalRes.provances != null && originalRes.provances.size() > 0;
                    boolean hasPoiInfos = originalRes.poi_infos != null && originalRes.poi_infos.size() > 0;
                    if (hasProvances || hasPoiInfos) {
                        data = new SearchData();
                        data.setResStatus(originalRes.res_status);
                        data.setType(originalRes.type);
                        data.setPoiTotal(originalRes.poi_total);
                        data.setPoiInfos(originalRes.poi_infos);
                        data.setProvanceInfos(originalRes.provances);
                        data.setSearchType(originalRes.search_type);
                        // addData appends the page and moves the manager's current-page index to
                        // it.
                        SearchDataManager.getInstance().addData(data);
                    }
                }
                // The error code is reset to 0 for any success target, even when no page was
                // added.
                SearchDataManager.getInstance().setErrorCode(0);
                
                
            } else if ("SERVER_RESPOND_ERROR".equals(target)) {
            	// Non-success targets only show a toast: SERVER_NO_RESPOND gets its own message,
            	// and every other target gets a shared server-error message. The listener below
            	// still receives null for them.
            	ToastHelper.showCustomToast(adapter.context, "服务器错误，请稍后再试");
            	
            } else if ("SREVER_RESPOND_EXCEPTION".equals(target)) {
            	ToastHelper.showCustomToast(adapter.context, "服务器错误，请稍后再试");
            	
            } else if ("SERVER_NO_RESPOND".equals(target)) {
            	ToastHelper.showCustomToast(adapter.context, "服务器无响应，请稍后再试");
            	
            } else {
            	ToastHelper.showCustomToast(adapter.context, "服务器错误，请稍后再试");
            	
            }

            // The listener is called for every target. If any step above throws, the exception is
            // swallowed and the listener is not called.
            if (adapter.listener != null) {
            	adapter.listener.updateData(data);
            }
        }
        catch (Exception e) {

        }

        // This sits outside the try, so the dialog closes even when building or delivering the
        // result throws.
        adapter.dismissDialog();
    }

}
