/*
 * Callbacks from download workers (ants) to their task. DownloaderTaskImpl implements them: it
 * writes received data at the given offset, opens the file after detection or verification, and
 * starts or replaces sub ants on success or failure.
 */
package com.tencent.halley.downloader.task;

import com.tencent.halley.downloader.task.ant.BaseAnt;

import java.util.List;

/**
 * 下载线程(ant)的回调
 */
public interface AntListener {
    /**
     * 收到offset处的length字节
     */
    void onDataReceived(BaseAnt ant, long offset, byte[] data, int length, boolean isPureData);

    void onAntSucceeded(BaseAnt ant);

    void onAntFailed(BaseAnt ant);

    void onAntCancelled(BaseAnt ant);

    void onDetectSucceeded(BaseAnt ant, String srcUrl, String lastUrl, long totalLength, boolean rangeSupported,
            String contentType, String responseInfo, String fileName);

    void onVerifySucceeded(String srcUrl, String lastUrl, String contentType, String responseInfo, String fileName);

    void onFeatureObtained(String feature);

    /**
     * The task then drops its partial download and starts over on the next run.
     */
    void onFeatureFailed(long fileLength, String taskId, int retCode, long totalLength);

    void onBackupUrlsReceived(List backupUrls);

    void onSubUrlVerified(String url, boolean failed, boolean featureFailed, int retCode);
}
