package com.tencent.halley.downloader.task.http;

import com.tencent.halley.downloader.DownloaderConstant;
import com.tencent.halley.downloader.task.CancelChecker;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.Map;

/**
 * 取文件特征：文件开头至多FEATURE_LENGTH字节的MD5，同时确认文件总长度未变
 */
public final class FeatureRequest extends DownloadResult implements ChunkSink, CancelChecker {
    static final int FEATURE_LENGTH = 1024;

    private final long expectedLength;
    private final ByteArrayOutputStream head = new ByteArrayOutputStream();
    private String feature;

    public FeatureRequest(String url, Map headers, long totalLength) {
        super(url, headers);
        this.expectedLength = totalLength;
    }

    public void request() {
        long last = Math.min(FEATURE_LENGTH, expectedLength) - 1;
        int code = open("0-" + last);
        if (code < 0) {
            return;
        }
        if (code != HttpURLConnection.HTTP_PARTIAL || totalLength != expectedLength) {
            fail(DownloaderConstant.E_FeatureReqFileLengthCheckFail, "code:" + code + ",length:" + totalLength);
            return;
        }
        readBody(this, this, last + 1);
        if (retCode == DownloaderConstant.OK) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(head.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b & 0xFF));
                }
                feature = sb.toString();
            } catch (Exception e) {
                fail(DownloaderConstant.E_Exception, e.toString());
            }
        }
    }

    public String getFeature() {
        return feature;
    }

    @Override
    public void writeData(byte[] data, int length, boolean bIsPureData) {
        head.write(data, 0, length);
    }

    @Override
    public boolean shouldContinue() {
        return false;
    }
}
