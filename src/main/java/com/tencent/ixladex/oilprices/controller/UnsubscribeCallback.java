/*
 * Handles the reply to cancelling a station subscription from a PoiDetailController. On success it
 * shows a confirmation toast and clears the subscription: through listState when the controller
 * came from the POI list, otherwise through the detail view, the controller's state and
 * refreshBackDetail. A non-success returnCase before or after the request, and any respond error,
 * shows a network-error toast.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

class UnsubscribeCallback extends TafRemoteCommandCallback {
    final PoiDetailController controller;

    UnsubscribeCallback(PoiDetailController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        // The reply is cast to String rather than a response struct; any other type makes the cast
        // throw.
        handleUnsubscribeResult(returnCase, (String) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handlePreExecute(returnCase, (String) request);
    }

    public void handlePreExecute(String returnCase, String request) {
        if (!"SERVER_SUCCESS".equals(returnCase)) {
            ToastHelper.showCustomToast(controller.activity,
                    controller.activity.getString(R.string.net_error_tip),
                    1000);
        }

    }

    public void handleUnsubscribeResult(String returnCase, String result) {
        if (!"SERVER_SUCCESS".equals(returnCase)) { // 错误ID
            ToastHelper.showCustomToast(controller.activity,
                    controller.activity.getString(R.string.net_error_tip),
                    1000);
        } else {
            // 取消订阅成功
            ToastHelper
                    .showCustomToast(controller.activity, "取消订阅成功",
                            1000);
            // Only one of the two paths runs, so a list-origin cancel leaves the detail view and
            // state untouched.
            if (controller.fromPoiList) {
                if (controller.listState != null) {
                    // Skipped entirely when listState is null; 0 is passed here, against 1 in the
                    // subscribe reply.
                    controller.listState.updateSub(0);
                    controller.listState.isSubStation = true;
                }
            } else {
                controller.view.setSubTv(false);
                // detailResult is read without a null check, so the detail reply must have
                // arrived; refreshBackDetail runs last in this order.
                controller.state.refreshSubOil(
                        controller.detailResult.getPoi_info(), true);
                controller.state.updatePoiLisytSub(0);
                controller.refreshBackDetail();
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
