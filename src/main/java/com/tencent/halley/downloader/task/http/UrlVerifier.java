package com.tencent.halley.downloader.task.http;

import com.tencent.halley.downloader.DownloaderConstant;
import com.tencent.halley.downloader.task.info.TaskInfo;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 校验url仍指向任务的文件：请求第一个字节，总长度须与任务记录的文件长度一致，否则为特征失败
 */
public final class UrlVerifier extends DownloadResult {
    private final TaskInfo taskInfo;
    private boolean featureFailed;

    public UrlVerifier(String url, Map headers, TaskInfo taskInfo) {
        super(url, headers);
        this.taskInfo = taskInfo;
    }

    public boolean verify() {
        int code = open("0-0");
        if (code < 0) {
            return false;
        }
        if (code != HttpURLConnection.HTTP_PARTIAL) {
            fail(DownloaderConstant.E_Range_Check_Fail, "range not supported, code:" + code);
            return false;
        }
        if (totalLength != taskInfo.fileLength) {
            featureFailed = true;
            fail(DownloaderConstant.E_TotalLen_Check_Fail, "length " + totalLength + " != " + taskInfo.fileLength);
            return false;
        }
        retCode = DownloaderConstant.OK;
        return true;
    }

    public boolean isFeatureFailed() {
        return featureFailed;
    }
}
