/*
 * Delivers hot locations to CongestionReporterCommand's callback, unwrapping the response with
 * getLocation_infos before calling onHotLocationsResult.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.hot_locations_response_t;

class HotLocationsRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final hot_locations_response_t response;

    HotLocationsRunnable(CongestionReporterCommand congestionreportercommand, int i, hot_locations_response_t hot_locations_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = hot_locations_response_t1;
    }

    @Override
    public void run() {
        // When the response is null the callback still receives the stored code, with a null list.
        command.callback.onHotLocationsResult(resultCode, response != null ? response.getLocation_infos() : null);
    }
}
