/*
 * Loads a POI detail reply into its PoiDetailController. On success it stops the loading
 * indicator, stores the reply in detailResult and, while the view exists, calls initAllData. On a
 * non-success returnCase it shows the loading error instead. Before the request, only the account
 * or location failure stops the loading indicator.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import ixladex.sps_dt_res_t;

class PoiDetailCallback extends TafRemoteCommandCallback {
    final PoiDetailController controller;

    PoiDetailCallback(PoiDetailController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleDetailResult(returnCase, (sps_dt_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreExecute(returnCase, (String) request);
    }

    public void handlePreExecute(String returnCase, String request) {
        Log.d("panzz", "onPreExecute--returnCase-->" + returnCase);
        // returnCase must not be null here, since equals is called on it; other return cases leave
        // the indicator running.
        if (returnCase.equals("GET_USER_ACCOUNT_FAIL")
                || returnCase.equals("GET_LOCATION_FAIL")) { // 异常结束
            controller.view.stopLoading();
            Log.d("panzz", "result is null");
        }
        return;

    }

    public void handleDetailResult(String returnCase,
            sps_dt_res_t result) {
        Log.d("panzz", "result-->" + returnCase);
        if ("SERVER_SUCCESS".equals(returnCase)) {
            controller.view.stopLoading();
            // A null result on success leaves detailResult unchanged and shows no error, though
            // loading has already stopped.
            if (null != result) {

                // detailResult is stored even when the view is null; only initAllData depends on
                // the view check.
                controller.detailResult = result;
                if (null != controller.view) {
                    controller.initAllData();
                }
            }

        } else {
            controller.view.errorLoading();
        }
    }

}
