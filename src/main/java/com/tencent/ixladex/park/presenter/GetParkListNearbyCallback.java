/*
 * Handles the reply to a nearby parking lot query and hands the outcome to
 * ParkingJudgeManager.afterGetParkList. A status other than "SERVER_SUCCESS" before or after the
 * call, a null response, and an error response each write a trace line and end the judgement with
 * a null list. A response that carries a POI list passes that list on.
 */
package com.tencent.ixladex.park.presenter;

import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;

/**
 * 主要方法
 *     1.拉取范围内停车场数据成功或者失败回调方法
 */
class GetParkListNearbyCallback extends TafRemoteCommandCallback {

    final GetParkListNearbyPresenter presenter;

    GetParkListNearbyCallback(GetParkListNearbyPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onPreExecute(String params, Object request) {

        // The request object is cast to the shared request type before its status is checked.
        handlePreExecute(params, (sps_rn_req_t) request);
    }

    @Override
    public void onPostExecute(String params, Object result) {

        handleParkListResult(params, (sps_rn_res_t) result);
    }

    /**
     * 请求前状态非成功时，以空列表结束停车判断
     */
    public void handlePreExecute(String params, sps_rn_req_t req) {

        // A success status falls through with nothing to do; only a failure is acted on here.
        if (!"SERVER_SUCCESS".equals(params)) {
            ParkTraceLog.getInstance().logParkEnter("网络请求Pre error");
            ParkingJudgeManager.getInstance().afterGetParkList(null);
            return;
        }

    }

    /**
     * 拉取范围内停车场数据成功或者失败回调方法
     */
    public void handleParkListResult(String params, sps_rn_res_t res) {

        // Status is checked before the response, so a failed call never reaches it.
        if (!"SERVER_SUCCESS".equals(params)) {

            ParkTraceLog.getInstance().logParkEnter("网络请求!SERVER_SUCCESS");
            ParkingJudgeManager.getInstance().afterGetParkList(null);
            return;
        }

        if(res == null){

            ParkTraceLog.getInstance().logParkEnter("网络请求res == null");
            ParkingJudgeManager.getInstance().afterGetParkList(null);
            return;
        } else if(res.getPoi_infos() != null){

            //校验成功后更新停车状态
            ParkingJudgeManager.getInstance().afterGetParkList(res.getPoi_infos());
        }

    }

    @Override
    public void onRespondError(int whichErr) {

        // Runs the base error handling first, then closes the judgement with a null list, as the
        // other failure paths do.
        super.onRespondError(whichErr);

        ParkTraceLog.getInstance().logParkEnter("网络请求onRespondError");
        ParkingJudgeManager.getInstance().afterGetParkList(null);

    }

}
