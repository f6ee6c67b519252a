/*
 * Holds the settings for one HTTP access to a domain: the host and ports, the resource or URL,
 * headers, POST body, response size limit, timeouts and retry count, plus the IP list to use and a
 * record of the IPs already tried. The constructor derives the host string and the unique key from
 * the domain once. The other values start at field defaults and change only through the setters,
 * and several setters silently ignore values outside their range. Cancellation is a volatile flag
 * that cancel sets and isCancel reads; nothing here interrupts work already in progress.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import android.text.TextUtils;

import com.tencent.halley.scheduler.accessext.http.HttpAccessRequest;
import com.tencent.halley.scheduler.accessext.http.HttpRequestInfo;
import com.tencent.halley.scheduler.util.KeyUtils;
import com.tencent.halley.scheduler.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP访问请求
 */
public final class HttpAccessRequestImpl implements HttpAccessRequest {
    private boolean httpGet = false;
    private String domain = null;
    private String url = null;
    private int[] ports = null;
    /**
     * Either the bare domain or "domain:port", built in the constructor; no setter changes it
     * afterwards.
     */
    private String host = "";
    private String resource = null;
    private boolean readToBuffer = true;
    private boolean doReport = true;
    private Map httpHeaders = new HashMap();
    private byte[] postData = null;
    private int maxResponseDataSize = 32768;
    private int connectTimeout = 20000;
    private int readTimeout = 30000;
    /**
     * No setter in this class changes the total timeout, so it stays at 40000.
     */
    private int totalTimeout = 40000;
    private int maxRetryTimes = 3;
    private boolean autoRedirection = true;

    private List accessIpList = null;
    /**
     * Grows by one entry per addTriedAccessIPInfo call, and getTriedAccessIPInfo returns this list
     * itself rather than a copy.
     */
    private List triedAccessIpInfo = new ArrayList();

    /**
     * volatile so that a cancel made on one thread is seen by another thread polling isCancel.
     */
    private volatile boolean cancelled = false;

    private String requestUniqueKey = "";

    /**
     * 构造方法，init
     */
    public HttpAccessRequestImpl(String domain, int[] ports) {
        this.domain = domain;
        this.ports = ports;
        // When ports is not null it must hold at least one element, since ports[0] is read. A
        // first port of -1 means no port goes into the host: domain "d" with ports {8080} gives
        // host "d:8080", while ports {-1, 443} gives "d".
        if (this.ports == null || this.ports[0] == -1) {
            this.host = this.domain;
        } else {
            this.host = this.domain + ":" + this.ports[0];
        }
        // The key is built once from the domain and is not refreshed later.
        this.requestUniqueKey = KeyUtils.createKey(getDomain());
    }

   
    @Override
    public final void addHttpHeader(String headerName, String headerValue) {
        // A header with a null or empty name or value is dropped rather than stored.
        if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(headerValue)) {
            this.httpHeaders.put(headerName, headerValue);
        }
    }

   
    @Override
    public final void addHttpHeaders(Map httpHeaders) {
        // Entries are merged as given, without the empty check that addHttpHeader applies, and a
        // name already present is overwritten.
        this.httpHeaders.putAll(httpHeaders);
    }

    @Override
    public final void addTriedAccessIPInfo(HttpRequestInfo info) {
        this.triedAccessIpInfo.add(info);
    }

    @Override
    public final void cancel() {
        LogUtils.log("HttpAccessRequestImpl", "cancel...domain:" + this.domain + ",ports:" + Arrays.toString(this.ports) + ",res:" + this.resource);
        this.cancelled = true;
    }

    @Override
    public final List getAccessIPList() {
        return this.accessIpList;
    }

    @Override
    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    @Override
    public final String getDomain() {
        return domain;
    }

    @Override
    public final String getHost() {
        return this.host;
    }

    @Override
    public final Map getHttpHeaders() {
        // Hands out a copy, so a caller that edits the returned map does not change the headers
        // this request holds.
        HashMap httpHeadersCopy = new HashMap();
        httpHeadersCopy.putAll(this.httpHeaders);
        return httpHeadersCopy;
    }

    @Override
    public final boolean getIsAutoRedirection() {
        return this.autoRedirection;
    }

    @Override
    public final boolean getIsReadToBuffer() {
        return this.readToBuffer;
    }

    @Override
    public final int getMaxResponseDataSize() {
        return this.maxResponseDataSize;
    }

    @Override
    public final int getMaxRetryTimes() {
        return this.maxRetryTimes;
    }

    @Override
    public final int[] getPorts() {
        return this.ports;
    }

    @Override
    public final byte[] getPostData() {
        return this.postData;
    }

    @Override
    public final int getReadTimeout() {
        return this.readTimeout;
    }

    @Override
    public final String getRequestUniqueKey() {
        return this.requestUniqueKey;
    }

    @Override
    public final String getResource() {
        return this.resource;
    }

   
    @Override
    public final int getTotalTimeout() {
        return this.totalTimeout;
    }

   
    @Override
    public final List getTriedAccessIPInfo() {
        return this.triedAccessIpInfo;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean isCancel() {
        return this.cancelled;
    }

    @Override
    public final boolean isDoReport() {
        return this.doReport;
    }

    @Override
    public final boolean isHttpGet() {
        return this.httpGet;
    }

   
    @Override
    public final void setAccessIPList(List accessIpList) {
        this.accessIpList = accessIpList;
    }

    @Override
    public final void setConnectTimeout(int timeout) {
        // Only values strictly between 6000 and 60000 are kept. Anything else, including 6000 or
        // 60000 themselves, is ignored without error and leaves the current value, 20000 by
        // default.
        if (timeout > 6000 && timeout < 60000) {
            this.connectTimeout = timeout;
        }
    }

   
    @Override
    public final void setHttpGet(boolean httpGet) {
        this.httpGet = httpGet;
    }

    @Override
    public final void setIsAutoRedirection(boolean autoRedirection) {
        this.autoRedirection = autoRedirection;
    }

   
    @Override
    public final void setIsReadToBuffer(boolean readToBuffer) {
        this.readToBuffer = readToBuffer;
    }

   
    @Override
    public final void setMaxResponseDataSize(int maxDataSize) {
        // Only sizes strictly between 5120 and 2097152 are kept; any other value leaves the
        // current limit, 32768 by default.
        if (maxDataSize > 5120 && maxDataSize < 2097152) {
            this.maxResponseDataSize = maxDataSize;
        }
    }

   
    @Override
    public final void setMaxRetryTimes(int retryTimes) {
        // The range 0 to 8 is inclusive, so 0 is accepted; 9 or -1 leaves the current count, 3 by
        // default.
        if (retryTimes >= 0 && retryTimes <= 8) {
            this.maxRetryTimes = retryTimes;
        }
    }

   
    @Override
    public final void setPostData(byte[] postData) {
        this.postData = postData;
    }

   
    @Override
    public final void setReadTimeout(int timeout) {
        // Same open range as the connect timeout; a rejected value leaves the current read
        // timeout, 30000 by default.
        if (timeout > 6000 && timeout < 60000) {
            this.readTimeout = timeout;
        }
    }

   

    @Override
    public final void setReport(boolean report) {
        this.doReport = report;
    }

   
    @Override
    public final void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public final void setUrl(String url) {
        this.url = url;
    }
}
