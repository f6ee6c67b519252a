/*
 * Handles the reply to subscribing to a station from a PoiDetailController. On success it records
 * a statistics event, shows a confirmation toast and updates the subscription state. Through
 * listState when the controller came from the POI list; otherwise through the detail view,
 * refreshBackDetail and the controller's state. Failed replies and respond errors show a
 * network-error toast, while handlePreExecute does nothing for either outcome.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.add_sub_res_t;

class SubscribeCallback extends TafRemoteCommandCallback {
    final PoiDetailController controller;

    SubscribeCallback(PoiDetailController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleSubscribeResult(returnCase, (add_sub_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreExecute(returnCase, (String) request);
    }

    public void handlePreExecute(String returnCase, String request) {
        if (!"SERVER_SUCCESS".equals(returnCase)) {
        }

    }

    public void handleSubscribeResult(String returnCase, add_sub_res_t result) {

        if (!"SERVER_SUCCESS".equals(returnCase)) { // 错误ID
            ToastHelper.showCustomToast(controller.activity,
                    controller.activity.getString(R.string.net_error_tip),
                    1000);

        } else {
            // 订阅成功
            StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_SUB_CHANGE_SUC);
            ToastHelper
                    .showCustomToast(controller.activity, "订阅成功",
                            1000);
            // Only one of the two paths runs, so a list-origin subscribe leaves the detail view
            // and state untouched.
            if (controller.fromPoiList) {
                if (controller.listState != null) {
                    // Skipped entirely when listState is null; 1 is passed here, against 0 in the
                    // unsubscribe reply.
                    controller.listState.updateSub(1);
                    controller.listState.isSubStation = true;
                }
            } else {
                controller.view.setSubTv(true);
                controller.refreshBackDetail();
                // detailResult must already be set, since its poi info is read without a null
                // check.
                controller.state.refreshSubOil(
                        controller.detailResult.getPoi_info(), true);
                controller.state.updatePoiLisytSub(1);
            }
        }

    }

    @Override
    public void onRespondError(int errorCode) {
        super.onRespondError(errorCode);
        ToastHelper.showCustomToast(controller.activity,
                controller.activity.getString(R.string.net_error_tip),
                1000);
    }

}
