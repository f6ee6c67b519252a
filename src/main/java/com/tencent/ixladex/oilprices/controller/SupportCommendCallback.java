/*
 * Receives an add_reply_res_t reply for an AllOilReortController and only logs the returnCase and
 * the result's status; no view or controller state changes.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import ixladex.add_reply_res_t;

class SupportCommendCallback extends TafRemoteCommandCallback {
    final AllOilReortController controller;

    SupportCommendCallback(AllOilReortController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleSupportReply(returnCase, (add_reply_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreResult(returnCase, (String) request);
    }

    /**
     * Empty, so pre-request outcomes have no effect beyond the String cast in onPreExecute.
     */
    public void handlePreResult(String returnCase, String request) {

    }

    public void handleSupportReply(String returnCase, add_reply_res_t result) {
        // A null result is logged as "null" rather than dereferenced.
        Log.d("panzz", "supportCommend--returnCase-->" + returnCase
                + "--result->"
                + (result == null ? "null" : result.getRes_status()));
        return;
    }

}
