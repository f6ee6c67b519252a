package com.tencent.ixladex.net.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers task results and progress updates on the handler's looper thread.
 */
class InternalHandler extends Handler {

    public InternalHandler(Looper looper) {
        super(looper);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void handleMessage(Message msg) {
        // Both message kinds carry an AsyncTaskMessage whose task field says which task to call
        // back.
        AsyncTaskMessage result = (AsyncTaskMessage) msg.obj;
        // What 1 is the final result and what 2 is a progress update. Any other code is ignored.
        switch (msg.what) {
        case 1:
            // There is only one result
            result.task.finish(result.data[0]);
            break;
        case 2:
            result.task.onProgressUpdate(result.data);
            break;
        }
    }
}
