package com.tencent.halley.downloader.cancel;

/**
 * 任务取消检查接口。
 */
public interface Cancellable {
    /**
     * @return 是否取消
     */
    public boolean isCancelled();
}
