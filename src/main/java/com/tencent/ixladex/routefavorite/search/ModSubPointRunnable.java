/*
 * Relays a sub-point modification: run returns the stored code along with the mod_sub_point_req_t
 * captured at construction to SubscribeCongestionCommand's callback through onModSubPointResult.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.mod_sub_point_req_t;

class ModSubPointRunnable implements Runnable {
    final SubscribeCongestionCommand command;
    final int resultCode;
    final mod_sub_point_req_t request;

    ModSubPointRunnable(SubscribeCongestionCommand subscribecongestioncommand, int i, mod_sub_point_req_t mod_sub_point_req_t1) {
        command = subscribecongestioncommand;
        resultCode = i;
        request = mod_sub_point_req_t1;
    }

    @Override
    public void run() {
        command.callback.onModSubPointResult(resultCode, request);
    }
}
