/*
 * Passes the outcome of fetching subscribed points, a code and an all_point_res_t, to
 * SubscribeCongestionCommand's callback through onGetSubPointResult when run executes.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.all_point_res_t;

class GetSubPointRunnable implements Runnable {
    final SubscribeCongestionCommand command;
    final int resultCode;
    final all_point_res_t result;

    GetSubPointRunnable(SubscribeCongestionCommand subscribecongestioncommand, int i, all_point_res_t all_point_res_t1) {
        command = subscribecongestioncommand;
        resultCode = i;
        result = all_point_res_t1;
    }

    @Override
    public void run() {
        command.callback.onGetSubPointResult(resultCode, result);
    }
}
