/*
 * Receives the gift list for one report's detail view, replaces MyReportDetailModel.giftInfoList
 * with it and dispatches GIFT_INFO_LIST_CHANGED.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import ixladex.gift_info_t;

class MyReportDetailGiftCallback extends TafRemoteCommandCallback {

	final MyReportDetailModel model;
	
	MyReportDetailGiftCallback(MyReportDetailModel model) {
		super();
		this.model = model;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleGiftInfoList(returnCase, (ArrayList<gift_info_t>)result);
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}
	
	public void handleStringResult(String returnCase, String result) {}
	
	public void handleGiftInfoList(String returnCase, ArrayList<gift_info_t> result) {
		// A non-success case or a null list leaves the previous list in place and sends no event.
		if("SERVER_SUCCESS".equals(returnCase)
				&& result != null){
			Log.d(MyReportDetailModel.TAG, "giftInfoList size="+result.size());
			// The list is replaced, not appended, unlike in the paged callbacks.
			model.giftInfoList = result;
			model.dispatchChangeEvent("GIFT_INFO_LIST_CHANGED");
		}
	}

	@Override
	public void onRespondError(int statusCode) {
		// A positive status code is stored as the time of a login elsewhere and announced with
		// LOGINED_AT_ANOTHER_PLACE; other codes go to the base handler.
		if (statusCode > 0) {
			model.setLoginedAtAnotherPlaceTime(statusCode);
			model.dispatchChangeEvent("LOGINED_AT_ANOTHER_PLACE");
		} else {
			super.onRespondError(statusCode);
		}
	}
}
