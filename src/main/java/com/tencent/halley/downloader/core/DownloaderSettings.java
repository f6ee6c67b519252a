/*
 * Static download tuning read by the task code: the default save folder under the app's files dir,
 * the length below which one connection is used, and the WAP slice size.
 */
package com.tencent.halley.downloader.core;

import java.io.File;

/**
 * 下载设置：默认保存目录、何时单线程下载、分片大小
 */
public final class DownloaderSettings {
    /**
     * 小于此长度的文件用一个连接下载
     */
    static final long SINGLE_THREAD_MAX_LENGTH = 512 * 1024;
    /**
     * wap网络下每次请求的分片大小
     */
    static final int WAP_SLICE_SIZE = 256 * 1024;

    private static volatile boolean userActionEnabled = true;

    /**
     * Returns <filesDir>/download as an absolute path without creating it; the task creates the
     * folder when it opens its file.
     */
    public static String getDefaultSaveDir() {
        return new File(DownloaderBootstrap.getContext().getFilesDir(), "download").getAbsolutePath();
    }

    public static void setUserActionEnabled(boolean enabled) {
        userActionEnabled = enabled;
    }

    /**
     * 长度未知、较小，或配置每个任务只用一个线程时，单线程下载
     */
    public static boolean useSingleThread(long totalLength) {
        // E.g. 300 KB gives 307200 < 524288, so one thread even when the server supports ranges.
        return totalLength < SINGLE_THREAD_MAX_LENGTH
                || DownloaderBootstrap.getConfig().getSubThreadNumForOneTask() <= 1;
    }

    public static int getWapSliceSize() {
        return WAP_SLICE_SIZE;
    }
}
