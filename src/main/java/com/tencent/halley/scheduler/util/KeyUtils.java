/*
 * Makes per-request keys by adding one counter, shared by all callers in the process and guarded
 * by the class lock, to the domain.
 */
package com.tencent.halley.scheduler.util;

/**
 * 请求的唯一键
 */
public final class KeyUtils {
    private static int sequence = 0;

    /**
     * 例如 "a.b" 得到 "a.b_1"、"a.b_2" ...
     */
    public static synchronized String createKey(String domain) {
        return domain + "_" + (++sequence);
    }
}
