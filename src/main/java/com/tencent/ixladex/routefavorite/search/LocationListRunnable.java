/*
 * Delivers a location list to CongestionReporterCommand's callback, unwrapping the response to its
 * location responses first.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.location_list_response_t;

class LocationListRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final location_list_response_t response;

    LocationListRunnable(CongestionReporterCommand congestionreportercommand, int i, location_list_response_t location_list_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = location_list_response_t1;
    }

    @Override
    public void run() {
        // A null response is never dereferenced; the callback then gets null alongside whatever
        // code was stored.
        command.callback.onLocationListResult(resultCode, response != null ? response.getLocation_responses() : null);
    }
}
