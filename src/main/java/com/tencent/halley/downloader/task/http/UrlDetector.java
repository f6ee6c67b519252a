package com.tencent.halley.downloader.task.http;

import com.tencent.halley.downloader.DownloaderConstant;
import com.tencent.halley.downloader.core.DownloaderSettings;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 探测url：是否可下载、总长度、是否支持分片。带range探测时请求从0开始的数据，服务器不接受range时
 * 返回-53，由调用方改用不带range的探测。探测成功后连接保持打开，可直接用download()下载整个文件。
 */
public final class UrlDetector extends DownloadResult {
    /**
     * 带range的请求不被接受
     */
    static final int E_RANGE_REJECTED = -53;

    private final boolean useRange;
    private final boolean wapLimited;
    private boolean rangeSupported;

    public UrlDetector(String url, Map headers, boolean useRange, boolean wapLimited) {
        super(url, headers);
        this.useRange = useRange;
        this.wapLimited = wapLimited;
    }

    public void detect() {
        String range = !useRange ? null : wapLimited ? "0-" + (DownloaderSettings.getWapSliceSize() - 1) : "0-";
        int code = open(range);
        if (code < 0) {
            return;
        }
        if (code == HttpURLConnection.HTTP_PARTIAL && rangeStart == 0) {
            rangeSupported = true;
        } else if (code == HttpURLConnection.HTTP_OK) {
            rangeSupported = false;
        } else if (useRange && code >= 400 && code < 500) {
            fail(E_RANGE_REJECTED, "range rejected, code:" + code);
            return;
        } else {
            fail(DownloaderConstant.E_Http_Exception, "code:" + code);
            return;
        }
        retCode = DownloaderConstant.OK;
    }

    public boolean isRangeSupported() {
        return rangeSupported;
    }

    public boolean isWapLimited() {
        return wapLimited;
    }

    public String getDetailInfo() {
        return "url:" + lastUrl + "|" + responseInfo;
    }
}
