/*
 * Callback for a request to delete a favorite place; a successful reply is only logged at debug
 * level, and no local or sync state changes.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.LogUtil;

class FavoritePoiDeleteCallback extends TafRemoteCommandCallback {

	final FavoritePoiSync sync;
	
	FavoritePoiDeleteCallback(FavoritePoiSync sync) {
		super();
		this.sync = sync;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleDeleteResult(returnCase, 
				(String)result);		
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}

	public void handleStringResult(String returnCase, String result) {}
	
	public void handleDeleteResult(String returnCase, 
			String result) {
		// Other return cases and the result string are ignored, so a failed delete produces no log
		// or event.
		if("SERVER_SUCCESS".equals(returnCase)){
			LogUtil.logDebug("服务端地点删除成功");
		}
	}
}
