/*
 * Runs the first worker of a download task: it finds a working URL among the main and backup URLs,
 * reports what it learned to the listener, then downloads. With task info it verifies URLs against
 * that info. Without it, it probes each URL with up to two requests, the second in another request
 * style. From the probe result it either reuses the probe connection for a one-shot download, or
 * requests a feature and runs a ranged, slice-scheduled download. Most network steps are followed
 * by a shouldContinue check. Codes and messages end up in errorCode and errorMessage, which
 * BaseAnt.run uses to classify the outcome.
 */
package com.tencent.halley.downloader.task.ant;

import android.net.Uri;

import com.tencent.halley.downloader.core.DownloaderSettings;
import com.tencent.halley.downloader.task.AntListener;
import com.tencent.halley.downloader.task.AntStatus;
import com.tencent.halley.downloader.task.CancelChecker;
import com.tencent.halley.downloader.task.info.TaskInfo;
import com.tencent.halley.downloader.task.http.DownloadResult;
import com.tencent.halley.downloader.task.http.FeatureRequest;
import com.tencent.halley.downloader.task.http.RangeDownloader;
import com.tencent.halley.downloader.task.http.SliceScheduler;
import com.tencent.halley.downloader.task.http.UrlDetector;
import com.tencent.halley.downloader.task.http.UrlVerifier;
import com.tencent.halley.downloader.network.DebugSwitch;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主下载ant,负责校验或探测可用的url,然后下载文件<BR>
 */
public final class MainAnt extends BaseAnt {
    private String mainUrl;
    /**
     * Private copy of the backup URLs, left null when none are given; both URL loops treat null as
     * zero backups.
     */
    private List backupUrls;

    /**
     * URL that passed verification or probing, and the final URL it led to; succLastUrl is the one
     * the feature request and the ranged downloads use.
     */
    private String succSrcUrl;
    private String succLastUrl;

    private TaskInfo taskInfo = null;

    /**
     * Is -1 until known. It is taken from the task info's file length, then replaced by the probed
     * total length when probing succeeds.
     */
    private long totalLength = -1;

    public MainAnt(String url, List bakUrls, AntStatus status, AntListener listener,
                   CancelChecker cancelChecker, Map headers, TaskInfo taskInfo) {
        this.mainUrl = url;
        if ((bakUrls != null) && (bakUrls.size() > 0)) {
            this.backupUrls = new ArrayList();
            this.backupUrls.addAll(bakUrls);
        }

        this.status = status;
        this.listener = listener;
        this.cancelChecker = cancelChecker;
        this.headers = headers;
        this.taskInfo = taskInfo;
        if (this.taskInfo != null) {
            this.totalLength = this.taskInfo.fileLength;
        }
    }

    /**
     * Copies the connection details of a successful verify or probe into the status and clears the
     * schedule URL, since the main ant does not use one.
     */
    private void fillStatus(DownloadResult cmsClient) {
        status.srcUrl = cmsClient.getSourceUrl();
        status.scheduleUrl = ""; // just reset
        status.serverIp = cmsClient.getServerIp();
        status.lastUrl = cmsClient.getLastUrl();
        status.responseInfo = cmsClient.getResponseInfo();
    }

    @Override
    public final void download() {
        DebugSwitch.info("MainAnt", "MainAnt download... mainUrl:" + mainUrl + ",bakUrls size:"
                + (((backupUrls == null) ? 0 : backupUrls.size())));
        // 以免拿下去的都为空
        status.srcUrl = mainUrl;

        // A true result means stop, so all work happens only while not already cancelled.
        if (!shouldContinue()) {
            boolean passVerify = false;

            // ---------------------先尝试校验，如果有taskInfo的话--------
            if (taskInfo != null) {
                String verifyUrl;
                int nBakUrlCount = (backupUrls == null) ? 0 : backupUrls.size();
                long beginVerify = System.currentTimeMillis();
                // Index -1 stands for the main URL and 0..n-1 for the backups, so with two backups
                // three URLs are tried in order.
                for (int i = -1; i < nBakUrlCount; i++) { // main url and backup url.
                    if (i == -1) {
                        verifyUrl = mainUrl;
                    } else {
                        verifyUrl = (String) backupUrls.get(i);
                    }

                    String lastUrl;
                    UrlVerifier supporter = new UrlVerifier(verifyUrl, headers, taskInfo);
                    try {
                        passVerify = supporter.verify();
                        errorCode = supporter.getRetCode();
                        errorMessage = supporter.getRetInfo();
                        // Code and message are stored before the cancel check, so a cancelled run
                        // still carries the verifier's result.
                        if (this.shouldContinue()) {
                            return;
                        }
                        DebugSwitch.info("MainAnt", "MainAnt verify result:" + passVerify + ",url:" + verifyUrl);
                        if (passVerify) {
                            lastUrl = supporter.getLastUrl();
                            succSrcUrl = verifyUrl;
                            succLastUrl = lastUrl;

                            listener.onVerifySucceeded(succSrcUrl, succLastUrl, supporter.getContentType(),
                                    supporter.getResponseInfo(), supporter.getFileName());
                            reportBackupUrls(supporter);

                            fillStatus(supporter);
                            break;
                        } else if (supporter.isFeatureFailed()) {
                            listener.onFeatureFailed(taskInfo.fileLength, taskInfo.taskId, supporter.getRetCode(),
                                    supporter.getTotalLength());
                            return; // feature fail
                        } else {
                            // With two backups, i runs -1, 0, 1. Failures at -1 and 0 move on; a
                            // failure at 1 is final and is reported as an ant failure before
                            // returning.
                            if (i < (nBakUrlCount - 1)) {// 不是最后一个，则继续尝试下一个
                                continue;
                            } else { // 是最后一个，失败
                                listener.onAntFailed(this);
                                return;
                            }
                        }
                    } finally {
                        // Closing in finally releases the verifier on break, continue and return
                        // alike.
                        supporter.close();
                    }
                }
            } // ----------------------------------------------------

            DownloadResult singleDownloader = null;

            // ---------------------三步尝试，如果taskinfo失败，则这儿探测一下是否可以使用----------
            // 先用带range的请求探测，返回-53时再用不带range的探测，返回-59时用wap限制的range方式再探测
            if (!passVerify) {
                UrlDetector detector = null;
                int nRetCode;
                String detectUrl;
                int nBakUrlCount = (backupUrls == null) ? 0 : backupUrls.size();
                for (int i = -1; i < nBakUrlCount; i++) { // main url and backup url.
                    if (i == -1) {
                        detectUrl = mainUrl;
                    } else {
                        detectUrl = (String) backupUrls.get(i);
                    }
                    // The previous URL's detector is closed before the next URL is probed.
                    if (detector != null) {
                        detector.close();
                        detector = null;
                    }
                    try {
                        detector = new UrlDetector(detectUrl, headers, true /* use  range when detecting*/, false /* wap limited */);
                        detector.detect();

                        if (this.shouldContinue()) {
                            return;
                        }

                        DebugSwitch.info("MainAnt", "MainAnt detect result:" + detector.getRetCode() + ",url:" + detectUrl);
                        this.errorCode = detector.getRetCode();
                        boolean withOutRangeCheck = false;
                        // Code -53 triggers a second probe without a Range header. Code -59
                        // triggers a second ranged probe in wap-limited mode. Any other code keeps
                        // the first probe's result.
                        if (this.errorCode == -53) {
                            detector.close(); // do not fill status.
                            withOutRangeCheck = true;
                        } else if (this.errorCode == -59) {
                            detector.close(); // do not fill status.
                            detector = new UrlDetector(detectUrl, headers, true /* use  range when detecting*/, true /* wap limit*/);
                            detector.detect();
                            DebugSwitch.info("MainAnt", "MainAnt wap range limit detect result:" + detector.getRetCode()
                                    + ",url:" + detectUrl);
                        }
                        if (withOutRangeCheck) {
                            detector = new UrlDetector(detectUrl, headers, false /* use none range when detecting*/, false /* wap limited */);
                            detector.detect();
                            DebugSwitch.info("MainAnt", "MainAnt no range detect result:" + detector.getRetCode() + ",url:" + detectUrl);
                        }

                        if (this.shouldContinue()) {
                            return;
                        }

                        // Only the last probe's code and message are kept, and each tried URL adds
                        // its details, code and message to detailLog.
                        errorCode = detector.getRetCode();
                        errorMessage = detector.getRetInfo();
                        detailLog.append(detector.getDetailInfo());
                        detailLog.append("|");
                        detailLog.append("code:" + errorCode);
                        detailLog.append("|");
                        detailLog.append("info:" + errorMessage);
                        detailLog.append("|");
                        nRetCode = this.errorCode;

                        if (nRetCode == 0) { // succ
                            succSrcUrl = detectUrl;
                            succLastUrl = detector.getLastUrl();
                            wapLimited = detector.isWapLimited();
                            DebugSwitch.info("MainAnt", "MainAnt detect Succ! " + "succSrcUrl:" + succSrcUrl + ", totalLen:" + detector.getTotalLength() + ", succLastUrl:"
                                    + succLastUrl + ",isWapLimited:" + wapLimited);
                            // The listener learns the total length and range support before this
                            // ant decides between one-shot and ranged downloading.
                            listener.onDetectSucceeded(this, succSrcUrl, succLastUrl, detector.getTotalLength(), detector.isRangeSupported(),
                                    detector.getContentType(), detector.getResponseInfo(), detector.getFileName());
                            // 增加回调，将解析的backUrls提供给外面
                            reportBackupUrls(detector);

                            // 维护MainAnt自己
                            totalLength = detector.getTotalLength();
                            fillStatus(detector);
                            break;
                        } else {
                            try {
                                // On a failed probe, the host of the last URL is resolved and its
                                // address is logged; any parse or lookup error is ignored.
                                String ip = InetAddress.getByName(Uri.parse(detector.getLastUrl()).getHost()).getHostAddress();
                                detailLog.append("ip:" + ip);
                                detailLog.append("|");
                            } catch (Throwable e) {
                                // 解析ip时出错，可以忽略
                            }
                        }
                        // After the last URL fails, the detector is closed and errorCode keeps
                        // that URL's failure code.
                        if (i >= (nBakUrlCount - 1)) { // 是最后一个，失败
                            detector.close();
                            return;
                        }
                    } finally {
                        // Runs on every exit from the try, including after the break on success. A
                        // cancel closes the detector here, and the return overrides the break.
                        if (this.shouldContinue()) { // 如果因为取消，则这儿就不要多尝试了，回收掉连接
                            detector.close();
                            return;
                        }
                    }
                }

                // here, detect over. Can be multiple thread?
                if (detector.isRangeSupported() && !DownloaderSettings.useSingleThread(detector.getTotalLength())) {
                    detector.close(); // 直接释放连接
                    passVerify = true;
                } else {
                    // Wap limiting skips the one-shot download. singleDownloader becomes null and
                    // passVerify stays false, so the feature request is skipped and the wap-sized
                    // ranged download below runs.
                    if (wapLimited) {
                        // 因为wap限速则这儿不需要先用一次性下载这个试下了
                        detector.close();
                        detector = null;
                    } else {
                        // 不支持分片，则用这次的连接一次性下整个文件
                        passVerify = false;
                    }

                    DebugSwitch.info("MainAnt", "MainAnt single thread download start");
                    singleDownloader = detector;
                }

                // 可以多线程下载时请求feature
                if (passVerify) {
                    // Uses the resolved last URL and the known total length. A nonzero code ends
                    // the download, with the request's info prefixed by a fixed marker.
                    FeatureRequest featureReq = new FeatureRequest(succLastUrl, headers, totalLength);
                    try {
                        featureReq.request();
                        if (shouldContinue()) {
                            return;
                        }
                        errorCode = featureReq.getRetCode();
                        DebugSwitch.info("MainAnt", "MainAnt obtainFeature result:" + errorCode);
                        if (errorCode != 0) {
                            this.errorMessage = "FeatureReq fail.|" + featureReq.getRetInfo(); // just prepend
                            return;
                        }
                        // Clears the probe's message once the feature is obtained.
                        this.errorMessage = "";
                        listener.onFeatureObtained(featureReq.getFeature());
                    } finally {
                        featureReq.close();
                    }
                }
            }
            // --------------------------------------------------------------------------

            // -------------开始下载=======================
            if (singleDownloader != null) {
                try {
                    singleDownloader.download(this, this);
                    if (this.shouldContinue()) {
                        return;
                    }
                    errorCode = singleDownloader.getRetCode();
                    errorMessage = singleDownloader.getRetInfo();
                } finally {
                    singleDownloader.close();
                }
                // Returns so the ranged download below never runs after a one-shot download.
                return;
            }

            // Ranged path: slices are drawn from the status's slice scheduler.
            SliceScheduler sliceScheduler = status.getSliceScheduler();
            // A normal ranged attempt with slice size -1 runs first, unless probing already found
            // wap limiting. A -59 result switches to a second attempt that uses the wap slice
            // size.
            if (wapLimited == false) {
                RangeDownloader downloader = new RangeDownloader(succLastUrl, headers, sliceScheduler,
                        this, this, totalLength, -1);
                downloader.start();
                if (this.shouldContinue()) {
                    return;
                }

                errorCode = downloader.getRetCode();
                errorMessage = downloader.getRetInfo();
                if (errorCode == -59) {
                    wapLimited = true;
                }
            }

            if (wapLimited == true) {
                RangeDownloader downloader = new RangeDownloader(succLastUrl, headers, sliceScheduler,
                        this, this, totalLength, DownloaderSettings.getWapSliceSize());
                downloader.start();

                // No cancel check follows here, so this attempt's code and message become the
                // ant's result.
                errorCode = downloader.getRetCode();
                errorMessage = downloader.getRetInfo();
            }
            // ----------------------------------------------------
        }
    }

    private void reportBackupUrls(DownloadResult result) {
        if ((result == null) || (listener == null)) {
            return;
        }

        List currentBakUrls = result.getBackupUrls();
        if ((currentBakUrls != null) && (currentBakUrls.size() > 0)) {
            listener.onBackupUrlsReceived(currentBakUrls);
        }
    }

    /**
     * Collects pipe-separated probe details for every tried URL; getDetailLog returns them as one
     * string.
     */
    private StringBuilder detailLog = new StringBuilder();

    public final String getDetailLog() {
        return detailLog.toString();
    }
}
