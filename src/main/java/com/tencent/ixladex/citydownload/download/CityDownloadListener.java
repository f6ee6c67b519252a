/*
 * Turns download-task callbacks into updates of CityDataDownloader's shared state. Each callback
 * maps its task back to a CityData through getCityDataByTask and does nothing when there is no
 * match. Progress records follow state, stores curSize, updates the notification for the first
 * city in mDownloadList only, and posts a row refresh to the main handler. Finish, failure and
 * cancel each remove the city from downloaderMap (keyed by pinyin) and from mDownloadList. Then
 * finish marks it STATE_SETUP and installs the saved file, failure pauses it and cancels every
 * city, and cancel restores its state and moves on to the next city.
 */
package com.tencent.ixladex.citydownload.download;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.DownloadListManager;
import com.tencent.ixladex.net.download.FollowDownloadManager;
import com.tencent.ixladex.net.download.HalleyFileDownloader.HalleyFileDownloadListener;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;

class CityDownloadListener implements HalleyFileDownloadListener {
    final CityDataDownloader downloader;

    CityDownloadListener(CityDataDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onStarted(DownloaderTask task) {
        CityData data = downloader.getCityDataByTask(task);

        if (data != null) {
            LogUtil.i(this.downloader.tag, "onStarted : "
                    + data.pinyin);
            LogUtil.i(this.downloader.tag, "onStarted : "
                    + Thread.currentThread().getName());
            // This listener only ever sets the shared DownloadListManager flag; none of its other
            // callbacks reset it.
            DownloadListManager.getInstance().isDownloading = true;
        }
    }

    @Override
    public void onProgress(DownloaderTask task,
            long curSize, long totalSize) {
        CityData data = this.downloader.getCityDataByTask(task);

        if (data != null) {
            LogUtil.i(this.downloader.tag, "onProgress : "
                    + data.pinyin + " \u7684\u8fdb\u5ea6 " + curSize + "/" + totalSize);

            // Saves the total size, the target version as a string and the current size on every
            // progress tick, so the stored state always matches the latest callback.
            FollowDownloadManager.getInstance().saveFollowState(data, totalSize, "" + data.targetVersion, curSize);
            data.curSize = curSize;
            // indexOf returns -1 once the city has left the list, and any index other than 0 skips
            // the notification update.
            int index = this.downloader.mDownloadList.indexOf(data);

            float progress;
            String title;
            // Only the city at the head of the queue drives the shared notification; other cities
            // still refresh their own rows below.
            if (index == 0) {
                // The percentage uses the city's own getDataSize rather than totalSize, e.g.
                // curSize 5,000,000 against 20,000,000 gives 500,000,000 / 20,000,000 = 25.0; the
                // long product is cast before a float division, so a data size of zero gives
                // Infinity, or NaN at zero progress.
                progress = (float) (100L * curSize) / data.getDataSize();
                title = this.downloader.notificationTitle + "--" + data.name;
                this.downloader.notificationOperator.updateNotificationWithProgress(
                        this.downloader.notificationId, this.downloader.notification, title, progress);
            }

            // SetProgress runs on mainHandler's thread rather than on the callback thread that
            // logged its name above.
            this.downloader.mainHandler.post(new ProgressUpdateTask(this,
                    data));
        }
    }

    @Override
    public void onFinished(DownloaderTask task) {
        CityData data = this.downloader.getCityDataByTask(task);

        if (data != null) {
            LogUtil.i(this.downloader.tag, "onFinished : "
                    + data.pinyin);
            LogUtil.i(this.downloader.tag, "onFinished : "
                    + Thread.currentThread().getName());
            FollowDownloadManager.getInstance().removeStateByCity(data);
            // Once removed from the list, the city no longer matches the indexOf check in
            // onProgress.
            this.downloader.downloaderMap.remove(data.pinyin);
            this.downloader.mDownloadList.remove(data);

            // The state change and the list refresh happen before installation starts on the
            // downloaded file.
            data.setState(CityData.STATE_SETUP);
            this.downloader.notifyStateChanged(CityDataDownloader.MSG_REFRESH_LIST);

            // The file to install is the one at the task's own save path.
            String savePath = task.getSavePath();
            File file = new File(savePath);
            this.downloader.installOffMapData(data, file);
        }
    }

    @Override
    public void onFailed(DownloaderTask task, int errorCode) {
        CityData data = this.downloader.getCityDataByTask(task);

        if (data != null) {
            LogUtil.i(this.downloader.tag, "onFailed : "
                    + data.pinyin + ",fileCode=" + errorCode);
            String result = "Net_" + errorCode;
            // The result string is Net_ plus the code, e.g. errorCode 404 gives Net_404, and false
            // is passed with it.
            this.downloader.trackDownloadResult(result, false);
            data.setState(CityData.STATE_PAUSE);
            this.downloader.downloaderMap.remove(data.pinyin);
            this.downloader.mDownloadList.remove(data);
            // One failed city stops the whole batch: cancelAllCitys runs after this city is
            // removed, and only then is MSG_DOWNLOAD_FAIL sent.
            this.downloader.cancelAllCitys();
            this.downloader.notifyStateChanged(CityDataDownloader.MSG_DOWNLOAD_FAIL);
        }
    }

    @Override
    public void onCancelling(DownloaderTask task) {
        CityData data = this.downloader.getCityDataByTask(task);

        if (data != null) {
            // Only logs here; all cleanup waits for onCancelled.
            LogUtil.i(this.downloader.tag, "onCancelling : "
                    + data.pinyin);
        }
    }

    @Override
    public void onCancelled(DownloaderTask task) {
        CityData data = this.downloader.getCityDataByTask(task);

        if (data != null) {
            LogUtil.i(this.downloader.tag, "onCancelled : "
                    + data.pinyin);
            // Unlike a failure, a cancel restores the city's earlier state instead of forcing
            // STATE_PAUSE, and it carries on with downloadNextCity after sending
            // MSG_PAUSE_DOWNLOAD.
            this.downloader.restoreCityState(data);
            this.downloader.downloaderMap.remove(data.pinyin);
            this.downloader.mDownloadList.remove(data);
            this.downloader.notifyStateChanged(CityDataDownloader.MSG_PAUSE_DOWNLOAD);
            this.downloader.downloadNextCity();
        }
    }
}
