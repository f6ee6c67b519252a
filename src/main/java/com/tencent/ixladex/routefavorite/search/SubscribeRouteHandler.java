/*
 * Android Handler subclass that holds the SubscribeRouteCommand given to its constructor in its
 * final command field.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;
import android.os.Message;

class SubscribeRouteHandler extends Handler {
    final SubscribeRouteCommand command;

    SubscribeRouteHandler(SubscribeRouteCommand subscriberoutecommand) {
        command = subscriberoutecommand;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
