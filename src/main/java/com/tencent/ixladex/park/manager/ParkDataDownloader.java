/*
 * Downloads a parking lot base map file into the park data directory through HalleyFileDownloader.
 * When the download finishes, it tells ParkingJudgeManager via mapDownLoad. A caller passes only
 * an id; startDownload builds the full URL, deletes any earlier file with the same name and starts
 * a high-priority task. The task's callbacks return to this singleton on the main looper. Failures
 * and cancellations are only logged.
 */
package com.tencent.ixladex.park.manager;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.net.download.HalleyFileDownloader;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;

/**
 * @ClassName: ParkDataDownloader
 * @Description: 停车场底图下载
 */
public class ParkDataDownloader implements HalleyFileDownloader.HalleyFileDownloadListener {
    private static final String TAG = "ParkDataDownloader";

    /**
     * Appended to each id, so it ends both the URL and the saved file name.
     */
    public static final String FORMAT = ".dat";
    private static ParkDataDownloader instance;

    private String baseUrl = "http://parkinglot.example/park_data/v1/";

    private ParkDataDownloader() {
    }

    /**
     * Creates the single instance on first call, without locking.
     */
    public static ParkDataDownloader getInstance() {
        if (instance == null) {
            instance = new ParkDataDownloader();
        }
        return instance;
    }

    public void testStartDownload() {
        LogUtil.i(TAG, "执行testStartDownload");
        String url = "http://203.0.113.10/web/data/v1/100019.dat";
        startDownload(url);
    }

    /**
     * 开始下载
     * 
     * @param url
     */
    public void startDownload(String url) {

        // The argument is an id, so id 100019 yields baseUrl followed by 100019.dat.
        url = baseUrl + url + FORMAT;
        LogUtil.i(TAG, "执行startDownload url = " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 判断停车场目录是否存在
        CityDataLocalMgr localMgr = CityDataLocalMgr.getInstance();
        File parkDir = localMgr.getParkDataDir();
        if (parkDir == null) {
            return;
        }

        // 解析出下载url的文件名
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File saveFile = new File(parkDir, fileName); // 文件下载路径

        LogUtil.i(TAG, "执行startDownload saveFile = " + saveFile.getAbsolutePath());

        // An existing file is deleted first so the new download replaces it.
        if (saveFile.exists()) {
            FileStorageUtil.deleteFiles(saveFile);
        }
        // This object is the listener, and its callbacks are delivered on the main looper.
        HalleyFileDownloader downloader = new HalleyFileDownloader(2, url, url, null,
                DownloaderTaskPriority.HIGH, saveFile, null, 0, 0, this, true, Looper.getMainLooper());
        downloader.startDownload();
    }

    @Override
    public void onStarted(DownloaderTask task) {
        LogUtil.i(TAG, "执行onStarted");
    }

    @Override
    public void onProgress(DownloaderTask task, long downloadedSize, long totalSize) {
        LogUtil.i(TAG, "执行onProgress");
    }

    @Override
    public void onFailed(DownloaderTask task, int failCode) {
        LogUtil.i(TAG, "执行onFailed failCode=" + failCode);
        // 下载失败
    }

    @Override
    public void onFinished(DownloaderTask task) {
        LogUtil.i(TAG, "执行onFinished");
        // Only a finished download reaches ParkingJudgeManager; a failure just logs failCode, and
        // no retry is made.
        ParkingJudgeManager.getInstance().mapDownLoad();
    }

    @Override
    public void onCancelling(DownloaderTask task) {
        LogUtil.i(TAG, "执行onCancelling");
        // 正在取消下载
    }

    @Override
    public void onCancelled(DownloaderTask task) {
        LogUtil.i(TAG, "执行onCancelled");
        // 取消下载成功
    }

}
