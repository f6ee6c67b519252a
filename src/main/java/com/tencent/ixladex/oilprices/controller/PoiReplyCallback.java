/*
 * Handles the reply to posting a reply on a POI. Whatever the returnCase or result, it logs the
 * status and refreshes all report items in the controller's view. handlePreResult is empty, so
 * pre-request outcomes have no effect beyond the String cast of the request.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import ixladex.add_reply_res_t;

class PoiReplyCallback extends TafRemoteCommandCallback {
    final PoiDetailController controller;

    PoiReplyCallback(PoiDetailController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleReplyResult(returnCase, (add_reply_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreResult(returnCase, (String) request);
    }

    public void handlePreResult(String returnCase, String request) {

    }

    public void handleReplyResult(String returnCase, add_reply_res_t result) {
        // The refresh below runs on failure and on a null result too; the status is only logged.
        Log.d("panzz", "supportCommend--returnCase-->" + returnCase
                + "--result->"
                + (result == null ? "null" : result.getRes_status()));
        // 直接刷新
        controller.view.refreshAllReportInfoItem();
        return;
    }

}
