/*
 * Handles the reply to submitting a gas report. It dismisses the progress dialog and tells the
 * view through reportSuccess whether the report went through. On success it also records a
 * statistics event with the params map given at construction, and the key depends on
 * controller.state.isBackStateDetail(): the POI-detail key or the report-tab key. Pre-request
 * failures and respond errors show a network-error toast with a duration of 1000 and dismiss the
 * dialog.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.Map;

import ixladex.add_gas_report_res_t;
import ixladex.gpc_status_t;

class OilReportCallback extends TafRemoteCommandCallback {
    final OilReortController controller;
    /**
     * Raw map passed unchanged to the statistics event on success; nothing else reads it.
     */
    final Map params;

    OilReportCallback(OilReortController controller, Map params) {
        super();
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleReportResult(returnCase, (add_gas_report_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreFailure(returnCase, (String) request);
    }

    public void handlePreFailure(String returnCase, String request) {
        // Only a non-success returnCase shows the toast; success does nothing before the request.
        if (!"SERVER_SUCCESS".equals(returnCase)) {
            ToastHelper.showCustomToast(controller.activity,
                    controller.activity.getString(R.string.net_error_tip),
                    1000);
            controller.view.progressDismiss();
        }

    }

    public void handleReportResult(String returnCase, add_gas_report_res_t result) {
        controller.view.progressDismiss();

        // A non-success returnCase reports failure with an empty message.
        if (!"SERVER_SUCCESS".equals(returnCase)) {// 错误ID
            controller.view.reportSuccess(false, "");
        } else {
            // A null result or a null status ends with no reportSuccess call at all, although the
            // dialog was already dismissed above.
            if (null != result) {
                gpc_status_t grs = result.getRes_status();
                if (null != grs) {
                    // A status of 100 is treated as failure, and its error_msg goes to the view;
                    // any other status counts as success.
                    if (grs.getStatus() == 100) {
                        String msg = grs.getError_msg();
                        controller.view.reportSuccess(false, msg);// 错误信息
                    } else {
                        if (controller.state.isBackStateDetail()) {
                            StatServiceUtil.trackEvent(
                                    StatisticsKey.POI_DETAIL_REPORT_SUC,
                                    params);
                        } else {
                            StatServiceUtil.trackEvent(
                                    StatisticsKey.REPORT_TAB_REPORT_SUC,
                                    params);
                        }
                        controller.view.reportSuccess(true, "");// 成功

                    }

                }
            }
        }
    }

    @Override
    public void onRespondError(int errorCode) {
        super.onRespondError(errorCode);
        ToastHelper.showCustomToast(controller.activity,
                controller.activity.getString(R.string.net_error_tip),
                1000);
        controller.view.progressDismiss();
    }

}
