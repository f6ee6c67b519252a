/*
 * Delivers a city list result to the CongestionReporterCommand callback, unwrapping the response
 * to its city infos.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.city_list_response_t;

class CityListRunnable implements Runnable {
    final CongestionReporterCommand command;
    final int resultCode;
    final city_list_response_t response;

    CityListRunnable(CongestionReporterCommand congestionreportercommand, int i, city_list_response_t city_list_response_t1) {
        command = congestionreportercommand;
        resultCode = i;
        response = city_list_response_t1;
    }

    @Override
    public void run() {
        // A null response is passed on as a null list instead of being dereferenced.
        command.callback.onCityListResult(resultCode, response != null ? response.getCity_infos() : null);
    }
}
