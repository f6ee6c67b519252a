/*
 * Handler that ignores each message's contents and, for any message, calls the
 * NotificationOperator singleton's notifyNoEnoughSpace.
 */
package com.tencent.ixladex.core;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.common.NotificationOperator;

class NoSpaceHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        NotificationOperator.getInstance().notifyNoEnoughSpace();
    }
}
