/*
 * Delivers predicted traffic to CongestionReporterCommand's callback, unwrapping the response with
 * getPredict_traffic_infos before calling onPredictTrafficResult.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.predict_traffic_response_t;

class PredictTrafficRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final predict_traffic_response_t response;

    PredictTrafficRunnable(CongestionReporterCommand congestionreportercommand, int i, predict_traffic_response_t predict_traffic_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = predict_traffic_response_t1;
    }

    @Override
    public void run() {
        // A null response is forwarded as a null list rather than dereferenced, keeping the stored
        // code intact.
        command.callback.onPredictTrafficResult(resultCode, response != null ? response.getPredict_traffic_infos() : null);
    }
}
