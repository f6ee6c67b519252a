/*
 * Appends each page of nearby-station results to the SearchStationNearbyController's stationList.
 * It keeps the paging fields pageOffset, totalCount, noMoreData and loading in step, then passes
 * them all with the loadMore flag to updateStationInfoListView. A failed returnCase shows a
 * network-error toast, and both it and a null result still update the list view with the existing
 * stations. Pre-request failures and respond errors only toast and dismiss the progress dialog.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;

import ixladex.sps_poi_info_t;
import ixladex.sps_poi_res_t;

class StationListCallback extends TafRemoteCommandCallback {
    final SearchStationNearbyController controller;

    /**
     * Not used for any decision here; forwarded to the view with each update.
     */
    final boolean loadMore;

    StationListCallback(SearchStationNearbyController controller, boolean loadMore) {
        super();
        this.controller = controller;
        this.loadMore = loadMore;
    }

    @Override
    public void onPostExecute(String returnCase, Object result) {
        handleStationList(returnCase, (sps_poi_res_t) result);
    }

    @Override
    public void onPreExecute(String returnCase, Object request) {
        handleFailure(returnCase, (String) request);
    }

    public void handleFailure(String returnCase, String request) {
        if (!"SERVER_SUCCESS".equals(returnCase)) {// 错误ID
            ToastHelper.showCustomToast(controller.activity,
                    controller.activity.getString(R.string.net_error_tip),
                    1000);
            controller.view.progressDismiss();
        }

    }

    public void handleStationList(String returnCase, sps_poi_res_t result) {
        // This branch does not dismiss the progress dialog, unlike the pre-request failure and
        // respond-error paths.
        if (!"SERVER_SUCCESS".equals(returnCase)) {
            ToastHelper.showCustomToast(controller.activity,
                    controller.activity.getString(R.string.net_error_tip),
                    1000);
            // A failed request sets loading and noMoreData to true and totalCount to 0, but leaves
            // pageOffset and stationList unchanged.
            controller.loading = true;
            controller.noMoreData = true;
            controller.totalCount = 0;
            controller.view.updateStationInfoListView(controller.stationList,
                                                  controller.noMoreData, controller.loading, controller.pageOffset, loadMore);
            return;
        }
        if (result == null) {
            // A null result does the same, except that noMoreData stays false.
            controller.loading = true;
            controller.noMoreData = false;
            controller.totalCount = 0;
            controller.view.updateStationInfoListView(controller.stationList,
                                                   controller.noMoreData, controller.loading, controller.pageOffset, loadMore);
            return;
        }

        // Parsed first, but appended only after the paging fields below have changed.
        ArrayList<sps_poi_info_t> newStationList  = controller.parse(result);

        controller.totalCount = result.getPoi_num();
        controller.noMoreData = false;
        // 将结果加入原数组
        ++controller.pageOffset;
        // pageOffset counts pages received so far. loading turns true once it reaches
        // floor(totalCount / 10) + 1: e.g. totalCount 25 gives 3, so the third page sets it and
        // the first two leave it false.
        controller.loading = controller.pageOffset >= (Math.floor(controller.totalCount
                / 10) + 1);
        controller.stationList.addAll(newStationList);
        controller.view.updateStationInfoListView(controller.stationList, controller.noMoreData, controller.loading, controller.pageOffset, loadMore);
    }

    @Override
    public void onRespondError(int errorCode) {
        super.onRespondError(errorCode);
        controller.view.progressDismiss();
        ToastHelper.showCustomToast(controller.activity,
                controller.activity.getString(R.string.net_error_tip),
                1000);
    }

}
