/*
 * Turns the reply of a navigation bound search into a SearchData page, records it in the
 * SearchDataManager singleton and passes it to the adapter's listener. The remote command calls
 * onPreExecute before the request and onPostExecute or onRespondError after it, and the casts
 * expect the nav-bound request and response types. Context, listener and progress dialog all come
 * from the adapter, and handleResponse closes the dialog after each reply it handles.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.get_nav_bound_search_req_t;
import ixladex.get_nav_bound_search_res_t;

class NavNearBySearchCallback extends TafRemoteCommandCallback{

	final NavNearBySearchCommandAdapter adapter;

	NavNearBySearchCallback(NavNearBySearchCommandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPreExecute(String target, Object req) {
		get_nav_bound_search_req_t originalReq = (get_nav_bound_search_req_t) req;
		handleRequest(target, originalReq);
	}
	
	@Override
    public void onRespondError(int sn) {
		// Only the error code is recorded on this path; the listener is not called and the dialog
		// is not touched.
		SearchDataManager.getInstance().setErrorCode(sn);
    }

	@Override
	public void onPostExecute(String target, Object res) {
		get_nav_bound_search_res_t originalRes = (get_nav_bound_search_res_t) res;
		handleResponse(target, originalRes);
	}
	
	public void handleRequest(String target, get_nav_bound_search_req_t originalReq) {

	}
	
    public void handleResponse(String target, get_nav_bound_search_res_t originalRes) {
        // data stays null for every non-success target and for a success reply whose province and
        // POI lists are both null or empty.
        SearchData data = null;

        try {
            if ("SERVER_SUCCESS".equals(target)) {
                if (originalRes != null) {
                    boolean hasProvances = originalRes.provances != null && originalRes.provances.size() > 0;
                    boolean hasPoiInfos = originalRes.poi_infos != null && originalRes.poi_infos.size() > 0;
                    // One non-empty list is enough to build a page, e.g. three POIs and no
                    // provinces.
                    if (hasProvances || hasPoiInfos) {
                        data = new SearchData();
                        data.setResStatus(originalRes.res_status);
                        data.setType(originalRes.type);
                        data.setPoiTotal(originalRes.poi_total);
                        data.setPoiInfos(originalRes.poi_infos);
                        data.setProvanceInfos(originalRes.provances);
                        data.setSearchType(originalRes.search_type);
                        SearchDataManager.getInstance().addData(data);
                    }
                }
                // A success target always resets the error code to 0, whether or not a page was
                // stored.
                SearchDataManager.getInstance().setErrorCode(0);
                
                
            } else if ("SERVER_RESPOND_ERROR".equals(target)) {
            	// Error targets show a toast only. SERVER_NO_RESPOND has its own message, and the
            	// others share a generic server-error message.
            	ToastHelper.showCustomToast(adapter.context, "服务器错误，请稍后再试");
            	
            } else if ("SREVER_RESPOND_EXCEPTION".equals(target)) {
            	ToastHelper.showCustomToast(adapter.context, "服务器错误，请稍后再试");
            	
            } else if ("SERVER_NO_RESPOND".equals(target)) {
            	ToastHelper.showCustomToast(adapter.context, "服务器无响应，请稍后再试");
            	
            } else {
            	ToastHelper.showCustomToast(adapter.context, "服务器错误，请稍后再试");
            	
            }

            // The listener receives the page or null for every target, unless an earlier step
            // threw, in which case the catch skips this call.
            if (adapter.listener != null) {
            	adapter.listener.updateData(data);
            }

        }
        catch (Exception e) {

        }

        // This is outside the try, so the dialog is dismissed even after a swallowed exception.
        adapter.dismissDialog();
    }

}
