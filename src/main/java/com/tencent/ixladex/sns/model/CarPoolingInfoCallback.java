/*
 * Handles the server reply for car-pooling info and, for success, expired or invalid result codes,
 * hands it to CarPoolingEntryManager with a show flag set.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import ixladex.holiday_result_t;

class CarPoolingInfoCallback extends TafRemoteCommandCallback {

	final CarPoolingEntryManager manager;
	
	CarPoolingInfoCallback(CarPoolingEntryManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleCarPoolingResult(returnCase, 
				(CarPoolingInfo)result);		
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}

	public void handleStringResult(String returnCase, String result) {}
	
	public void handleCarPoolingResult(String returnCase, CarPoolingInfo result) {
		if ("SERVER_SUCCESS".equals(returnCase)) {
			// A null body is dropped without touching the manager.
			if (result == null) {
				return;
			}
			int retCode = result.getRetCode();
			// Success saves the info as shown and expired or invalid saves it as hidden; an error
			// code, or any other code, leaves the manager's data as it was.
			if (retCode == holiday_result_t.HOLIDAY_SUCCESS.value()) {
				result.setShow(true);
				manager.saveCarPoolingInfo(result);
			} else if (retCode == holiday_result_t.HOLIDAY_EXPIRED.value() 
					|| retCode == holiday_result_t.HOLIDAY_INVALID.value()) {
				result.setShow(false);
				manager.saveCarPoolingInfo(result);
			} else if (retCode == holiday_result_t.HOLIDAY_ERROR.value()) {
				//do nothing
			}
		} else {					
			// Non-success return cases are only logged.
			Log.e("CarPoolingEntryManager","returnCase="+returnCase);
		}
	}
}
