/*
 * Runnable that shows a custom toast on the MapActivity instance reading "taf data error log:"
 * plus the message. TafRemoteCommand uses it to show the path of a dumped reply.
 */
package com.tencent.ixladex.sns.model.common;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.sns.util.ToastHelper;

class TafErrorLogToast implements Runnable {
    
    final String message;
    final TafRemoteCommand command;
    TafErrorLogToast(final TafRemoteCommand command, final String message) {
        this.command = command;
        this.message = message;
    }
    @Override
    public void run() {
        ToastHelper.showCustomToast(MapActivity.getInstance(),
                "taf data error log:" + message,
                1);
    }
}
