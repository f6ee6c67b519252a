/*
 * Runnable that CityDownloadListener.onProgress posts to the main handler; running it asks the
 * city to update its progress percentage.
 */
package com.tencent.ixladex.citydownload.download;

import com.tencent.ixladex.citydownload.data.CityData;

class ProgressUpdateTask implements Runnable {
    final CityData data;
    final CityDownloadListener listener;

    ProgressUpdateTask(CityDownloadListener listener, CityData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        this.data.SetProgress();// 更新百分比
    }
}
