/*
 * Delivers hot locations for a city, reducing the response to its location_infos field before
 * calling onHotLocationsByCityNameResult.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.hot_locations_response_t;

class HotLocationsByCityRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final hot_locations_response_t response;

    HotLocationsByCityRunnable(CongestionReporterCommand congestionreportercommand, int i, hot_locations_response_t hot_locations_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = hot_locations_response_t1;
    }

    @Override
    public void run() {
        // Reads the field directly rather than through a getter; a null response becomes a null
        // list.
        command.callback.onHotLocationsByCityNameResult(resultCode, response != null ? response.location_infos : null);
    }
}
