/*
 * Reports a failed route subscription add by calling onAddSubRouteResult with the fixed code -7
 * and no result object.
 */
package com.tencent.ixladex.routefavorite.search;

class AddSubRouteFailRunnable implements Runnable {
    final SubscribeRouteCommand command;

    AddSubRouteFailRunnable(SubscribeRouteCommand subscriberoutecommand) {
        command = subscriberoutecommand;
    }

    @Override
    public void run() {
        command.callback.onAddSubRouteResult(-7, null);
    }
}
