/*
 * Callback for saving one favorite place to the server, bound to the local entry that was sent.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.LogUtil;

import ixladex.fav_res_t;

class FavoritePoiSaveCallback extends TafRemoteCommandCallback {

	final FavoritePoiSync sync;
	final QRouteFastEntryInfo info;
	
	FavoritePoiSaveCallback(FavoritePoiSync sync, QRouteFastEntryInfo info) {
		super();
		this.sync = sync;
		this.info = info;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleSaveResult(returnCase, 
				(fav_res_t)result);		
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}

	public void handleStringResult(String returnCase, String result) {}
	
	public void handleSaveResult(String returnCase, 
			fav_res_t result) {
		if("SERVER_SUCCESS".equals(returnCase)){
			// The server-assigned id is copied onto the local entry and written back locally.
			// FavoritePoiSyncCallback matches entries by this id and treats id 0 as never
			// uploaded, so without this step the entry keeps id 0 and is sent again on the next
			// sync. Non-success replies leave the entry unchanged.
			info.id = result.fav_id;
			QRouteFastEntryManager.refreshDataToLocal(info);
			LogUtil.logDebug("常用地点保存成功");
		}
	}
}
