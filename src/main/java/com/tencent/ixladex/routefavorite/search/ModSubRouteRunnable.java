/*
 * Delivers a subscribed route modification result: the code and common_sub_res_t pass through, but
 * of the sub_info_t only its sub_id reaches onModSubRouteResult.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.common_sub_res_t;
import ixladex.sub_info_t;

class ModSubRouteRunnable implements Runnable {
    final SubscribeRouteCommand command;
    final common_sub_res_t result;

    final int resultCode;
    final sub_info_t info;

    ModSubRouteRunnable(SubscribeRouteCommand subscriberoutecommand, int i, common_sub_res_t common_sub_res_t1, sub_info_t sub_info_t1) {
        command = subscriberoutecommand;
        resultCode = i;
        result = common_sub_res_t1;
        info = sub_info_t1;
    }

    @Override
    public void run() {
        // info must be non-null when run executes, because sub_id is read from it.
        command.callback.onModSubRouteResult(resultCode, result, info.sub_id);
    }
}
