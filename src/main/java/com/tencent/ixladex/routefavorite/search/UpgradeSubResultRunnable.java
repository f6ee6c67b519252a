/*
 * Passes only the stored result code to onUpgradeSubResult on the SubscribeRouteCommand callback
 * when run executes, carrying no result object.
 */
package com.tencent.ixladex.routefavorite.search;

class UpgradeSubResultRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;

    UpgradeSubResultRunnable(SubscribeRouteCommand subscriberoutecommand, int i) {
        command = subscriberoutecommand;
        resultCode = i;
    }

    @Override
    public void run() {
        command.callback.onUpgradeSubResult(resultCode);
    }
}
