/*
 * Delivers traffic for one subscribed route: run forwards the code, the sub_res_info_t and the
 * timestamp captured at construction to onGetSubRouteTrafficResult on the SubscribeRouteCommand
 * callback.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.sub_res_info_t;

class GetSubRouteTrafficRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;
    final sub_res_info_t info;
    final long timestamp;

    GetSubRouteTrafficRunnable(SubscribeRouteCommand subscriberoutecommand, int i, sub_res_info_t sub_res_info_t1, long l) {
        command = subscriberoutecommand;
        resultCode = i;
        info = sub_res_info_t1;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onGetSubRouteTrafficResult(resultCode, info, timestamp);
    }
}
