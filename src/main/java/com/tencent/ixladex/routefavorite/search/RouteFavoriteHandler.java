/*
 * Android Handler subclass that is built around a RouteFavoriteCommand and keeps it in the command
 * field for the lifetime of the handler.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;
import android.os.Message;

class RouteFavoriteHandler extends Handler {
    final RouteFavoriteCommand command;

    RouteFavoriteHandler(RouteFavoriteCommand routefavoritecommand) {
        command = routefavoritecommand;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
