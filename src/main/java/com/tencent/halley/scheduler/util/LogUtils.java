/*
 * Sends scheduler log lines to Android's debug log under the caller's tag.
 */
package com.tencent.halley.scheduler.util;

import android.util.Log;

/**
 * 调度模块日志
 */
public final class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
