/*
 * Carries a sub-point add result from SubscribeCongestionCommand to its callback: the constructor
 * captures the code and info, and run hands both to onAddSubPointResult unchanged.
 */
package com.tencent.ixladex.routefavorite.search;

import ixladex.sub_point_info_t;

class AddSubPointRunnable implements Runnable {
    final SubscribeCongestionCommand command;
    final int resultCode;
    final sub_point_info_t info;

    AddSubPointRunnable(SubscribeCongestionCommand subscribecongestioncommand, int i, sub_point_info_t sub_point_info_t1) {
        command = subscribecongestioncommand;
        resultCode = i;
        info = sub_point_info_t1;
    }

    @Override
    public void run() {
        command.callback.onAddSubPointResult(resultCode, info);
    }
}
