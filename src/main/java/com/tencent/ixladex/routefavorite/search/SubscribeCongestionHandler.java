/*
 * Android Handler subclass that holds the SubscribeCongestionCommand passed to its constructor in
 * the final command field.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;
import android.os.Message;

class SubscribeCongestionHandler extends Handler {
    final SubscribeCongestionCommand command;

    SubscribeCongestionHandler(SubscribeCongestionCommand subscribecongestioncommand) {
        command = subscribecongestioncommand;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
