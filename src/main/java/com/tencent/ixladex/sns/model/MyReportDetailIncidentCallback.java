/*
 * Copies a report's details from the server reply into MyReportDetailModel, announces
 * INCIDENT_INFO_CHANGED, and asks the model for the gift list only when the report has gifts.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.report_info_t;

class MyReportDetailIncidentCallback extends TafRemoteCommandCallback {

	final MyReportDetailModel model;

	MyReportDetailIncidentCallback(MyReportDetailModel model) {
		super();
		this.model = model;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleIncidentInfo(returnCase, (report_info_t)result);
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}
	
	public void handleStringResult(String returnCase, String result) {}
	
	public void handleIncidentInfo(String returnCase, report_info_t result) {
		if("SERVER_SUCCESS".equals(returnCase)
				&& result != null){
			// Zeroing happens before setHelpCount, so the model never receives a help count for a
			// mood incident.
			if(Incident.isMoodIncident(result.getEvent_type())) {
				result.setHelp(0);
			}
			model.setHelpCount(result.getHelp());
			model.setGiftCount(result.getGift());
			model.setX(result.getX());
			model.setY(result.getY());
			model.setIncidentDetail(result.getDesc());
			model.setReportTimeStamp(result.getReport_time());
			// The event is sent before the gift request, so listeners get the incident fields even
			// when no gift list follows; a gift count of 0 skips the request.
			model.dispatchChangeEvent("INCIDENT_INFO_CHANGED");
			if(result.getGift() > 0){
				model.updateGiftInfoList();
			}
		}
	}

	@Override
	public void onRespondError(int statusCode) {
		// Positive codes mean a login elsewhere, as in the gift callback; the rest go to the base
		// handler.
		if (statusCode > 0) {
			model.setLoginedAtAnotherPlaceTime(statusCode);
			model.dispatchChangeEvent("LOGINED_AT_ANOTHER_PLACE");
		} else {
			super.onRespondError(statusCode);
		}
	}
}
