/*
 * Handles the reply to a station query. Every failure path dismisses the progress dialog and calls
 * refreshViewWithoutData. A successful reply is parsed by the controller, stored in its
 * stationInfo field and shown with refreshViewWithData.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;

class OilQueryCallback extends TafRemoteCommandCallback {
    final OilReortController controller;

    OilQueryCallback(OilReortController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleQueryResult(returnCase, (sps_rn_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreFailure(returnCase, (sps_rn_req_t) request);
    }

    /**
     * The request is cast to sps_rn_req_t here. A success returnCase does nothing at this stage.
     */
    public void handlePreFailure(String returnCase,
            sps_rn_req_t request) {
        if (!"SERVER_SUCCESS".equals(returnCase)) {
            controller.view.progressDismiss();
            controller.view.refreshViewWithoutData();
        }
    }

    public void handleQueryResult(String returnCase, sps_rn_res_t result) {
        // Dismissed before any branch, so the dialog closes on every outcome.
        controller.view.progressDismiss();
        if (!"SERVER_SUCCESS".equals(returnCase)) { // 错误ID
            controller.view.refreshViewWithoutData();
            return;
        }
        if (result == null) {
            controller.view.refreshViewWithoutData();
            return;
        }

        // The parsed data is kept on the controller as well as handed to the view.
        controller.stationInfo = controller.parse(result);
        controller.view.refreshViewWithData(controller.stationInfo);

    }

    @Override
    public void onRespondError(int errorCode) {
        super.onRespondError(errorCode);
        controller.view.progressDismiss();
        controller.view.refreshViewWithoutData();
    }
}
