/*
 * Returns a sub-point deletion outcome: run passes the stored code and the sub_point_query_t given
 * at construction to SubscribeCongestionCommand's callback via onDelSubPointResult, so the
 * callback gets the query object back with the code.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.sub_point_query_t;

class DelSubPointRunnable implements Runnable {
    final SubscribeCongestionCommand command;
    final int resultCode;
    final sub_point_query_t query;

    DelSubPointRunnable(SubscribeCongestionCommand subscribecongestioncommand, int i, sub_point_query_t sub_point_query_t1) {
        command = subscribecongestioncommand;
        resultCode = i;
        query = sub_point_query_t1;
    }

    @Override
    public void run() {
        command.callback.onDelSubPointResult(resultCode, query);
    }
}
