/*
 * Relays an add-subscribed-route outcome: the code and add_subr_res_t captured at construction go
 * unchanged to the SubscribeRouteCommand callback's onAddSubRouteResult when run executes.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.add_subr_res_t;

class AddSubRouteRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final int resultCode;
    final add_subr_res_t result;

    AddSubRouteRunnable(SubscribeRouteCommand subscriberoutecommand, int i, add_subr_res_t add_subr_res_t1) {
        command = subscriberoutecommand;
        resultCode = i;
        result = add_subr_res_t1;
    }

    @Override
    public void run() {
        command.callback.onAddSubRouteResult(resultCode, result);
    }
}
