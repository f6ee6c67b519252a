/*
 * Plural counterpart of GetSubRouteTrafficRunnable: a code and a sub_list_res_t go to
 * onGetSubRouteTrafficsResult, with no timestamp passed along.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.sub_list_res_t;

class GetSubRouteTrafficsRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;
    final sub_list_res_t result;

    GetSubRouteTrafficsRunnable(SubscribeRouteCommand subscriberoutecommand, int i, sub_list_res_t sub_list_res_t1) {
        command = subscriberoutecommand;
        resultCode = i;
        result = sub_list_res_t1;
    }

    @Override
    public void run() {
        command.callback.onGetSubRouteTrafficsResult(resultCode, result);
    }
}
