/*
 * Delivers the hot-and-all-locations response of a by-name lookup to CongestionReporterCommand's
 * callback through onHotAndAllLocationsByNameResult.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.hot_and_all_locations_response_t;

class HotAndAllLocationsByNameRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final hot_and_all_locations_response_t response;

    HotAndAllLocationsByNameRunnable(CongestionReporterCommand congestionreportercommand, int i, hot_and_all_locations_response_t hot_and_all_locations_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = hot_and_all_locations_response_t1;
    }

    @Override
    public void run() {
        // The whole response object is passed, null or not, unlike HotLocationsRunnable, which
        // unwraps its response first.
        command.callback.onHotAndAllLocationsByNameResult(resultCode, response);
    }
}
