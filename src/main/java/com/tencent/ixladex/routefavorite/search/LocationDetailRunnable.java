/*
 * Delivers a location detail lookup result, the code, a GetLocationDetail.LocationDetail and a
 * name string, to onLocationDetailResult on CongestionReporterCommand's callback.
 */
package com.tencent.ixladex.routefavorite.search;

class LocationDetailRunnable implements Runnable {
    final CongestionReporterCommand command;
    final GetLocationDetail.LocationDetail detail;
    final String name;
    final int resultCode;

    /**
     * Argument order is code, detail, name, which matches the callback call but not the field
     * order.
     */
    LocationDetailRunnable(CongestionReporterCommand congestionreportercommand, int i, GetLocationDetail.LocationDetail locationdetail, String s) {
        command = congestionreportercommand;
        resultCode = i;
        detail = locationdetail;
        name = s;
    }

    @Override
    public void run() {
        command.callback.onLocationDetailResult(resultCode, detail, name);
    }
}
