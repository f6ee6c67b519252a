/*
 * Turns the reply to a gas-station-reports request into updates on the controller's reportView. In
 * handleReports, only a success returnCase with a result code of 0 and a non-empty report list
 * reaches updateReportData, along with the isDetail flag given at construction; every other
 * outcome calls showError. onPreExecute passes pre-request outcomes to handleFailure, and
 * onPostExecute passes the server reply to handleReports. Both casts assume the request is a
 * String and the result a get_gas_station_reports_res_t or null.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import ixladex.get_gas_station_reports_res_t;
import ixladex.gpc_our_gas_report_t;

class AllOilReportCallback extends TafRemoteCommandCallback {
    final AllOilReortController reportController;

    /**
     * Passed unchanged to updateReportData; no branch here reads it.
     */
    final boolean isDetail;

    AllOilReportCallback(AllOilReortController reportController,
            boolean isDetail) {
        super();
        this.reportController = reportController;
        this.isDetail = isDetail;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleReports(returnCase, (get_gas_station_reports_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handleFailure(returnCase, (String) request);
    }

    /**
     * Only the account and location failures show an error, with false; any other returnCase,
     * success included, is ignored. returnCase must not be null, since equals is called on it.
     */
    public void handleFailure(String returnCase, String request) {
        if (returnCase.equals("GET_USER_ACCOUNT_FAIL")
                || returnCase.equals("GET_LOCATION_FAIL")) { // 异常结束
            reportController.reportView.showError(false);
            Log.d("panzz", "result is null");
        }
        return;
    }

    public void handleReports(String returnCase,
            get_gas_station_reports_res_t result) {
        Log.d("panzz",
                "GetAllReportCommand--returnCase-->"
                        + returnCase
                        + "--result-->"
                        + (result == null ? "null" : result
                                .toString()));

        // The constant comes first, so a null returnCase takes the else branch instead of
        // throwing.
        if ("SERVER_SUCCESS".equals(returnCase)) {
            if (result != null) {
                // A result code of 0 is the success case; any other code shows the error with true
                // and logs the server's error_msg.
                if (result.result == 0) {
                    ArrayList<gpc_our_gas_report_t> reports = result.getReports();
                    // A null or empty list is treated like a missing result and calls
                    // showError(false), not the server-error variant.
                    if (null != reports && !reports.isEmpty()) {
                        reportController.reportView.updateReportData(reports, isDetail);
                    } else {
                        reportController.reportView.showError(false);
                    }

                } else {
                    reportController.reportView.showError(true);
                    Log.d("panzz", "errorMsg-->"
                            + result.error_msg);
                }
            } else { // 异常结束
                reportController.reportView.showError(false);
                Log.d("panzz", "result is null");
            }

        } else {
            // A non-success returnCase uses the same true flag as a non-zero result code.
            reportController.reportView.showError(true);
        }

        return;
    }

}
