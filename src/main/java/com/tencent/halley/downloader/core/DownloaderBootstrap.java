/*
 * Holds the process-wide Context and DownloaderConfig that the rest of the downloader reads. init
 * may be called more than once, but network monitoring starts only on the first call.
 */
package com.tencent.halley.downloader.core;

import android.content.Context;

import com.tencent.halley.downloader.DownloaderConfig;
import com.tencent.halley.downloader.network.ApnManager;
import com.tencent.halley.downloader.network.DataSuspendMonitor;

/**
 * 下载器的启动：保存Context和配置，第一次时开始监听网络
 */
public final class DownloaderBootstrap {
    private static Context context;
    /**
     * Set before init, so getConfig already returns the built-in default config.
     */
    private static DownloaderConfig config = DownloaderConfig.DEFAULT_DOWNLOADERCONFIG;

    public static synchronized void init(Context ctx, DownloaderConfig downloaderConfig) {
        boolean first = context == null;
        // Keeps the application context when there is one, so a static field does not hold on to
        // an Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = downloaderConfig;
        if (first) {
            ApnManager.init();
            DataSuspendMonitor.startListening();
        }
    }

    /**
     * Null until the first init, so callers such as DownloaderSettings.getDefaultSaveDir need init
     * to have run.
     */
    public static Context getContext() {
        return context;
    }

    public static DownloaderConfig getConfig() {
        return config;
    }
}
