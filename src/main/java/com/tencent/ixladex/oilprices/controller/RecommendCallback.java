/*
 * Delivers recommended gas stations to the SearchStationNearbyController's view. Only a success
 * returnCase with a non-null result reaches updateReccommandGasListView. Pre-request outcomes,
 * failed replies and respond errors change nothing in the view here.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.get_recommend_gas_res_t;

class RecommendCallback extends TafRemoteCommandCallback {
    final SearchStationNearbyController controller;

    RecommendCallback(SearchStationNearbyController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleRecommendResult(returnCase, (get_recommend_gas_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreResult(returnCase, (String) request);
    }

    /**
     * The if has an empty body, so neither outcome does anything; only the String cast in
     * onPreExecute can fail.
     */
    public void handlePreResult(String returnCase,
            String request) {
        if (!"SERVER_SUCCESS".equals(returnCase)) {
        }

    }

    public void handleRecommendResult(String returnCase,
            get_recommend_gas_res_t result) {
        if ("SERVER_SUCCESS".equals(returnCase)) {
            if (result != null) {
                controller.view.updateReccommandGasListView(result);
            }
        }

    }

    /**
     * Only the superclass behaviour runs; no view update follows a respond error.
     */
    @Override
    public void onRespondError(int errorCode) {
        super.onRespondError(errorCode);
    }

}
