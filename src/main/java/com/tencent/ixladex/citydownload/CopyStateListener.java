/*
 * Callback contract for a copy job: start, progress deltas with a setup flag, end, failure, and a
 * cancel query.
 */
package com.tencent.ixladex.citydownload;

public interface CopyStateListener {
    /**
     * 正式开始
     */
    void onStartCopy();

    /**
     *进度
     *
     * @param delta
     */
    void onProgress(long delta, boolean isSetup);

    /**
     * 结束
     */
    void onEndCopy();

    boolean isCancel();

    void onFail();
}
