package com.tencent.halley.downloader.task;

/**
 * 下载是否应当停止
 */
public interface CancelChecker {
    /**
     * @return true 停止（已取消或已完成），false 继续
     */
    boolean shouldContinue();
}
