/*
 * Passes the stored code and hot_and_all_locations_response_t to onHotAndAllLocationsResult,
 * sharing its response type with HotAndAllLocationsByNameRunnable but calling a different callback
 * method.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.hot_and_all_locations_response_t;

class HotAndAllLocationsRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final hot_and_all_locations_response_t response;

    HotAndAllLocationsRunnable(CongestionReporterCommand congestionreportercommand, int i, hot_and_all_locations_response_t hot_and_all_locations_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = hot_and_all_locations_response_t1;
    }

    @Override
    public void run() {
        // No null check is made here, so the callback sees the raw response.
        command.callback.onHotAndAllLocationsResult(resultCode, response);
    }
}
