/*
 * Folds one page of the user's reports from the server into AllMyReportsModel. A successful
 * non-empty page advances the model's page counter, records the time of its last report, zeroes
 * help counts of mood-type event reports and appends the page to model.reports. A null or empty
 * page, or any non-success return case, ends paging instead. Every branch ends by notifying the
 * model's report observers, so listeners hear of failures as well as data.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import java.util.ArrayList;

import ixladex.all_report_t;
import ixladex.get_user_reports_res_t;
import ixladex.report_info_t;

class AllMyReportsCallback extends TafRemoteCommandCallback {

	final AllMyReportsModel model;
	
	AllMyReportsCallback(AllMyReportsModel model) {
		super();
		this.model = model;
	}

	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleReportsResult(returnCase, 
				(get_user_reports_res_t)result);		
	}

	@Override
	public void onPreExecute(String requestCase, Object parameter) {
		handleStringResult(requestCase, (String)parameter);
	}
	
	public void handleStringResult(String returnCase, String result) {}
	
	public void handleReportsResult(String returnCase, 
			get_user_reports_res_t result) {
		if(returnCase.equals("SERVER_SUCCESS")){
			// A null body on success is read as the end of the data, not as a server failure.
			if(result == null) {
				model.setNoMoreData(true);
				model.setServerFail(false);
				model.notifyReportInfoForUserObservers();
			}else{
				ArrayList<all_report_t> reports = result.getReports();
				if(reports != null && reports.size() > 0){
					model.setNoMoreData(reports.isEmpty());
					model.setServerFail(false);
					// The page index advances only for pages that carry reports.
					++model.maxPageIndexSoFar;
					all_report_t lastReport = reports.get(reports.size()-1);
					model.updateLastReportTime(lastReport);
					// Mood incidents carry no help count
					for(all_report_t report : reports) {
						// Only entries of type 0 are treated as event reports here; entries of
						// other types are appended unchanged.
						if(report.getType() == 0){
							report_info_t reportInfo = report.getEvent_report();
							if(Incident.isMoodIncident(reportInfo.getEvent_type())) {
								reportInfo.setHelp(0);
							}
						}
					}
					model.reports.addAll(reports);
					model.notifyReportInfoForUserObservers();
				}else{
					model.setNoMoreData(true);
					model.setServerFail(false);
					model.notifyReportInfoForUserObservers();
				}
			}
		} else {					
			model.setNoMoreData(true);
			model.setServerFail(true);
			model.notifyReportInfoForUserObservers();	
		}
	}

	@Override
	public void onRespondError(int statusCode) {
		// A positive status code is kept by the model as the time of a login elsewhere; zero or
		// negative codes go to the base handler.
		if (statusCode > 0) {
			model.setLoginedAtAnotherPlaceTime(statusCode);
		} else {
			super.onRespondError(statusCode);
		}
	}
}
