/*
 * Callback for the request that merges local cars into the server account. When the server reports
 * success and the response state is 0, it starts a full car fetch through
 * UserPeccantManager.syncUserPeccantCars. Any other outcome does nothing beyond logging.
 */
package com.tencent.ixladex.peccancy.data;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.LogUtil;

import ixladex.vehicle_merge_response_t;

class PeccancyMergeCallback extends TafRemoteCommandCallback {
	final UserPeccantManager manager;
	
	PeccancyMergeCallback(UserPeccantManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onPreExecute(String result, Object request) {
		handlePreExecute(result, (String)request);
	}
	@Override
	public void onPostExecute(String result, Object data) {
		handleMergeResponse(result, (vehicle_merge_response_t)data);
	}
	
    public void handlePreExecute(String result, String request) {
    	
    }
    
    public void handleMergeResponse(String result, vehicle_merge_response_t data) {
    	LogUtil.i("UserPeccantManager", "执行 syncPeccancyCar方法" );
    	// The && short-circuits, so data is read only on "SERVER_SUCCESS". A null response on
    	// success would throw here.
    	if (result.equals("SERVER_SUCCESS") && data.getState() == 0) {
    		manager.syncUserPeccantCars();
        }
    }
}
