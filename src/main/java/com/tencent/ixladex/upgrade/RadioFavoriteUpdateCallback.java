/*
 * Handles the reply to a radio-favorite update query. The return case is logged, and only
 * SERVER_SUCCESS starts a background task with the reply, which may be null. A pre-execute case
 * other than PACKET_SUCCESS stops the service.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.query_update_res_t;

class RadioFavoriteUpdateCallback extends TafRemoteCommand.TafRemoteCommandCallback {

	final CheckRadioFavoriteUpdateService service;

	RadioFavoriteUpdateCallback(CheckRadioFavoriteUpdateService service) {
		super();
		this.service = service;
	}

	@Override
	public void onPostExecute(String sReturnCase, Object result) {
		handleQueryResult(sReturnCase, (query_update_res_t) result);
	}

	public void handleQueryResult(String sReturnCase, query_update_res_t result) {
		// retCase ends up equal to sReturnCase in both branches, so the log shows "null" when no
		// case was given.
		String retCase = null;
		if(sReturnCase != null){
			retCase = sReturnCase;
		}
		Log.d("DebugLog", "checkRadioFavoriteUpdate-mReturnCase-->" + retCase);

		if (null != sReturnCase && sReturnCase.equals("SERVER_SUCCESS")) {
			new RadioFavoriteUpdateTask(service, result).execute();
		}
	}

	@Override
	public void onPreExecute(String sReturnCase, Object req) {
		handlePreExecuteResult(sReturnCase, (String) req);
	}
	
	public void handlePreExecuteResult(String sReturnCase, String req) {
		if(!sReturnCase.equals("PACKET_SUCCESS")){
			service.stopSelf();
		}
	}
}
