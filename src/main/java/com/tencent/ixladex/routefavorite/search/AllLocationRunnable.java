/*
 * Hands a GetAllLocation.AllLocation result and its code to CongestionReporterCommand's callback
 * via onAllLocationResult; the constructor takes the code before the location, while the fields
 * list them the other way.
 */
package com.tencent.ixladex.routefavorite.search;

class AllLocationRunnable implements Runnable {
    final CongestionReporterCommand command;
    final GetAllLocation.AllLocation location;
    final int resultCode;

    AllLocationRunnable(CongestionReporterCommand congestionreportercommand, int i, GetAllLocation.AllLocation alllocation) {
        command = congestionreportercommand;
        resultCode = i;
        location = alllocation;
    }

    @Override
    public void run() {
        command.callback.onAllLocationResult(resultCode, location);
    }
}
