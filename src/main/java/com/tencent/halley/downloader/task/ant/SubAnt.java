/*
 * Runs a secondary worker that downloads ranges of a file the main ant has already checked. It
 * prefers a URL from the schedule controller, requesting schedule info first if there is none yet,
 * and otherwise falls back to the jumped URL or the source URL. An untried scheduled URL is
 * verified against the task info first. The outcome is written back into the ScheduleUrl's tried,
 * retryable and excluded flags and reported through onSubUrlVerified. Downloading then follows the
 * main ant's ranged path: a normal slice attempt, then a wap-sized one after code -59.
 */
package com.tencent.halley.downloader.task.ant;

import android.text.TextUtils;

import com.tencent.halley.downloader.core.DownloaderSettings;
import com.tencent.halley.downloader.task.AntListener;
import com.tencent.halley.downloader.task.AntStatus;
import com.tencent.halley.downloader.task.CancelChecker;
import com.tencent.halley.downloader.task.info.TaskInfo;
import com.tencent.halley.downloader.task.http.RangeDownloader;
import com.tencent.halley.downloader.task.http.SliceScheduler;
import com.tencent.halley.downloader.task.http.UrlVerifier;
import com.tencent.halley.downloader.network.DebugSwitch;
import com.tencent.halley.downloader.schedule.ScheduleController;
import com.tencent.halley.downloader.schedule.ScheduleUrl;

import java.util.Map;

public final class SubAnt extends BaseAnt {
    /**
     * True once a scheduled URL was taken instead of a fallback URL.
     */
    public final boolean isScheduledUrlUsed() {
        return usedScheduledUrl;
    }
    /**
     * True only after verification of a scheduled URL failed with a feature mismatch.
     */
    public final boolean isFallbackFailed() {
        return fallbackFailed;
    }

    private String srcUrl;
    private String jumpedUrl;

    private TaskInfo taskInfo = null;

    private ScheduleController urlScheduler = null;

    private boolean usedScheduledUrl = false;

    private boolean fallbackFailed = false;

    /**
     * taskInfo is dereferenced for the file length on every ranged download, so it must be
     * non-null. A null urlScheduler forces the fallback URLs.
     */
    public SubAnt(String url, String jumpedUrl, AntStatus status, AntListener listener, CancelChecker cancelChecker, Map headers, TaskInfo taskInfo, ScheduleController urlScheduler) {
        this.srcUrl = url;
        this.jumpedUrl = jumpedUrl;
        this.status = status;
        this.listener = listener;
        this.cancelChecker = cancelChecker;
        this.headers = headers;
        this.taskInfo = taskInfo;
        this.urlScheduler = urlScheduler;
    }

    @Override
    public final void download() {
        DebugSwitch.info("SubAnt", "SubAnt download... srcUrl:" + srcUrl);
        status.srcUrl = srcUrl; // just prepare.

        if (!shouldContinue()) {
            // ---------- request schedule server first ----------
            ScheduleUrl scheduleUrl;
            {
                // Schedule info is requested only when a scheduler exists and has none yet; the
                // request runs on this thread, before the cancel check.
                if ((((urlScheduler == null) ? null : urlScheduler.getScheduleInfo()) == null) && (urlScheduler != null)) {
                    urlScheduler.requestSchedule();
                }

                if (this.shouldContinue()) {
                    return;
                }

                scheduleUrl = null;
                if (urlScheduler != null) {
                    scheduleUrl = urlScheduler.getScheduleUrlInfo();
                }
            }

            String subUrl = null;
            boolean needVerify = false;
            // Fallback URLs are never verified. The jumped URL is used when non-empty, otherwise
            // the source URL.
            if (scheduleUrl == null) { // failed to get schedule url. fall back
                if (TextUtils.isEmpty(jumpedUrl)) {
                    subUrl = srcUrl;
                    needVerify = false;
                    DebugSwitch.info("SubAnt", "sub thread using src url:" + subUrl);
                } else {
                    subUrl = jumpedUrl;
                    needVerify = false;
                    DebugSwitch.info("SubAnt", "sub thread using src jumped url:" + subUrl + ", for srcUrl:" + srcUrl);
                }
            } else {
                subUrl = scheduleUrl.url;
                // Marking the URL excluded reserves it so it is not handed out again. It is
                // released after a failed verify, or after the download.
                needVerify = !scheduleUrl.tried; // if not tried the url, we will verify it first.
                scheduleUrl.excluded = true; // occupy the url, do not get a same url again.

                status.scheduleUrl = subUrl;
                usedScheduledUrl = true;
                DebugSwitch.info("SubAnt", "sub thread using schedule url:" + subUrl + ", for srcUrl:" + srcUrl);
            }
            // ------------------------------------

            // ---------- verify the schedule url first if needed ----------
            if (needVerify) {
                // onSubUrlVerified receives (url, failed, featureFailed, code). For example, a
                // feature mismatch gives (url, true, true, code) and a plain failure gives (url,
                // true, false, code).
                UrlVerifier urlVerifier = new UrlVerifier(subUrl, headers, taskInfo);
                try {
                    // On success the redirected last URL replaces subUrl for downloading, and the
                    // scheduled URL is marked tried and retryable.
                    boolean passVerify = urlVerifier.verify();
                    if (this.shouldContinue()) {
                        return;
                    }

                    if (passVerify) {
                        // get final url
                        subUrl = urlVerifier.getLastUrl();

                        // update scheduler url status.
                        scheduleUrl.tried = true;
                        scheduleUrl.retryable = true;

                        // update new url
                        status.serverIp = urlVerifier.getServerIp();
                        status.lastUrl = urlVerifier.getLastUrl();
                        status.responseInfo = urlVerifier.getResponseInfo();

                        // download begin
                        DebugSwitch.info("SubAnt", "SubAnt verify Succ, url:" + subUrl);
                        listener.onSubUrlVerified(subUrl, false, false, 0);
                    } else {
                        // A feature failure marks the URL tried and not retryable. Any other
                        // failure leaves it untried and not retryable, and fallbackFailed stays
                        // false.
                        if (urlVerifier.isFeatureFailed()) {
                            // update scheduler url status.
                            scheduleUrl.tried = true;
                            scheduleUrl.retryable = false;
                            fallbackFailed = true;

                            // download need callback
                            DebugSwitch.info("SubAnt", "SubAnt verify fail and feature fail.url:" + subUrl + ", retCode:" + urlVerifier.getRetCode());
                            listener.onSubUrlVerified(subUrl, true, true, urlVerifier.getRetCode());
                        } else {
                            // update scheduler url status.
                            scheduleUrl.tried = false;
                            scheduleUrl.retryable = false;
                            fallbackFailed = false;

                            // download need callback
                            DebugSwitch.info("SubAnt", "SubAnt verify fail. url:" + subUrl + ", retCode:" + urlVerifier.getRetCode());
                            listener.onSubUrlVerified(subUrl, true, false, urlVerifier.getRetCode());
                        }

                        // A failed verify ends this ant with the verifier's code and message,
                        // after the URL's reservation is released.
                        errorCode = urlVerifier.getRetCode();
                        errorMessage = urlVerifier.getRetInfo();

                        // free scheduler url status.
                        scheduleUrl.excluded = false;

                        return;
                    }
                } finally {
                    urlVerifier.close();
                }
            }
            // -----------------------------------------------------------------

            // -------------开始下载=======================
            SliceScheduler sliceScheduler = status.getSliceScheduler();

            {
                // Same two-step ranged download as the main ant, with the task info's file length
                // as the total length.
                if (wapLimited == false) {
                    RangeDownloader downloader = new RangeDownloader(subUrl, headers, sliceScheduler,
                            this, this, taskInfo.fileLength, -1);
                    downloader.start();
                    if (this.shouldContinue()) {
                        return;
                    }

                    errorCode = downloader.getRetCode();
                    errorMessage = downloader.getRetInfo();
                    // Code -59 marks wap limiting, so the next block retries using the wap slice
                    // size.
                    if (errorCode == -59) {
                        wapLimited = true;
                    }
                }

                if (wapLimited == true) {
                    RangeDownloader downloader = new RangeDownloader(subUrl, headers, sliceScheduler,
                            this, this, taskInfo.fileLength, DownloaderSettings.getWapSliceSize());
                    downloader.start();

                    errorCode = downloader.getRetCode();
                    errorMessage = downloader.getRetInfo();
                }
            }

            // -------------开始下载=======================

            if (scheduleUrl != null) {
                // free scheduler url status.
                scheduleUrl.excluded = false;
            }
        }
    }
}
