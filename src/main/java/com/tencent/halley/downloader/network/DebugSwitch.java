/*
 * Process-wide log gating: callers log through these methods. Two volatile flags, which any thread
 * can change at any time, decide which messages reach android Log.
 */
package com.tencent.halley.downloader.network;

import android.util.Log;

/**
 * 下载器日志开关：debug打开后输出debug/info/log日志，detail打开后还输出详细日志；warn总是输出
 */
public final class DebugSwitch {
    private static volatile boolean debugEnabled = false;
    private static volatile boolean detailEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setDetailEnabled(boolean enabled) {
        detailEnabled = enabled;
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        // Detail on its own prints nothing; verbose output needs both flags.
        if (debugEnabled && detailEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
