/*
 * Relays a subscribed route deletion: the code, common_sub_res_t and timestamp captured in the
 * constructor reach onDelSubRouteResult in that order on the SubscribeRouteCommand callback when
 * run is called.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.common_sub_res_t;

class DelSubRouteRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;
    final common_sub_res_t result;
    final long timestamp;

    DelSubRouteRunnable(SubscribeRouteCommand subscriberoutecommand, int i, common_sub_res_t common_sub_res_t1, long l) {
        command = subscriberoutecommand;
        resultCode = i;
        result = common_sub_res_t1;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onDelSubRouteResult(resultCode, result, timestamp);
    }
}
