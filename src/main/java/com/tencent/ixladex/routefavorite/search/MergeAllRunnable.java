/*
 * Reports the outcome of a merge operation by passing only the stored result code to
 * onMergeAllResult on the SubscribeRouteCommand callback.
 */
package com.tencent.ixladex.routefavorite.search;

class MergeAllRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;

    MergeAllRunnable(SubscribeRouteCommand subscriberoutecommand, int i) {
        command = subscriberoutecommand;
        resultCode = i;
    }

    @Override
    public void run() {
        command.callback.onMergeAllResult(resultCode);
    }
}
