/*
 * Delivers the full list of subscribed routes: the stored code and all_sub_res_t go unchanged to
 * onGetAllSubRouteResult on the SubscribeRouteCommand callback.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.all_sub_res_t;

class GetAllSubRouteRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;
    final all_sub_res_t result;

    GetAllSubRouteRunnable(SubscribeRouteCommand subscriberoutecommand, int i, all_sub_res_t all_sub_res_t1) {
        command = subscriberoutecommand;
        resultCode = i;
        result = all_sub_res_t1;
    }

    @Override
    public void run() {
        command.callback.onGetAllSubRouteResult(resultCode, result);
    }
}
