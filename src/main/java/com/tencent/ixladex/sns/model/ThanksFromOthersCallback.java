/*
 * Appends each page of thank-you gifts to ThanksFromOthersModel and reports paging and failure
 * state through GIFT_INFO_LIST_CHANGED, which the result handler dispatches on every path.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import ixladex.gift_info_t;

class ThanksFromOthersCallback extends TafRemoteCommandCallback {

	final ThanksFromOthersModel model;
	
	ThanksFromOthersCallback(ThanksFromOthersModel model) {
		super();
		this.model = model;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleThanksGiftList(returnCase, (ArrayList<gift_info_t>)result);		
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}

	public void handleStringResult(String returnCase, String result) {}
	
	public void handleThanksGiftList(String returnCase, ArrayList<gift_info_t> result) {
		if("SERVER_SUCCESS".equals(returnCase)){
			// Unlike in the reports callback, a null body on success counts as a server failure
			// and ends paging.
			if(result == null) {
				model.setNoMoreData(true);
				model.setServerFail(true);
				model.dispatchChangeEvent("GIFT_INFO_LIST_CHANGED");	
			}else{
				// Paging continues until the server returns an empty page. For
				// example, a page of 20 keeps paging, and an empty page stops.
				model.setNoMoreData(result.isEmpty());
				Log.d(ThanksFromOthersModel.TAG, "giftInfos size="+result.size());
				model.setServerFail(false);
				// The page index advances for empty pages too. With 20 gifts held and a page of
				// 15, the list grows to 35 and the index goes up by one.
				++model.maxPageIndexSoFar;			
				model.giftInfoList.addAll(result);
				model.dispatchChangeEvent("GIFT_INFO_LIST_CHANGED");	
			}				
		} else {					
			// Any non-success return case ends paging and marks the server as failed.
			model.setNoMoreData(true);
			model.setServerFail(true);
			model.dispatchChangeEvent("GIFT_INFO_LIST_CHANGED");	
		}
	}

	@Override
	public void onRespondError(int statusCode) {
		// Positive codes record a login elsewhere and send LOGINED_AT_ANOTHER_PLACE; zero or
		// negative ones go to the base handler.
		if (statusCode > 0) {
			model.setLoginedAtAnotherPlaceTime(statusCode);
			model.dispatchChangeEvent("LOGINED_AT_ANOTHER_PLACE");
		} else {
			super.onRespondError(statusCode);
		}
	}
}
