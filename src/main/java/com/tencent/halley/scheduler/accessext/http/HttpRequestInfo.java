package com.tencent.halley.scheduler.accessext.http;

import com.tencent.halley.scheduler.accessext.http.impl.HttpAccessResponseImpl;

/**
 * 一次访问尝试：请求、访问的url、结果和耗时
 */
public final class HttpRequestInfo {
    public final HttpAccessRequest request;
    public final HttpAccessResponseImpl response;
    public String url;
    public int retCode = 1;
    public long costTime = 0;

    public HttpRequestInfo(HttpAccessRequest request, HttpAccessResponseImpl response, String url) {
        this.request = request;
        this.response = response;
        this.url = url;
    }

    @Override
    public String toString() {
        return url + " retCode:" + retCode + " cost:" + costTime;
    }
}
