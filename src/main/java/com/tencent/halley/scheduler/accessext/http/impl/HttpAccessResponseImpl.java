/*
 * Carries the outcome of one HTTP access: the request it answers, a return code, any exception, a
 * jump URL, the body as bytes or as an open stream, timing figures, the retry count and the raw
 * HttpResponse used for header lookups. The result fields are public and are filled in directly by
 * the code that performs the request; the getters only read them back. retCode starts at 1, and
 * every other field starts at null or 0 until it is set.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import com.tencent.halley.scheduler.accessext.http.HttpAccessRequest;
import com.tencent.halley.scheduler.accessext.http.HttpAccessResponse;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * HTTP访问响应
 */
public final class HttpAccessResponseImpl implements HttpAccessResponse {

    /**
     * 请求对象
     */
    private HttpAccessRequest request;

    /**
     * 错误码
     */
    public int retCode = 1;

    /**
     * 异常
     */
    public Exception exception = null;

    /**
     * 如果需要跳转的url
     */
    public String jumpUrl = null;

    /**
     * 返回字节数组
     */
    public byte[] responseData = null;

    /**
     * 响应的InputStream
     */
    public InputStream responseInputStream = null;

    /**
     * 连接时长
     */
    public int connectTime = 0;

    /**
     * 读取时长
     */
    public int readTime = 0;

    /**
     * 重试次数
     */
    public int retryTimes = 0;

    /**
     * 本次请求的耗时
     */
    public int requestCostTime = 0;

    /**
     * httpResponse原始数据
     */
    public HttpResponse httpResponse;

    /**
     * 关闭responseInputStream
     */
    @Override
    public final void closeResponseInputStream() {
        // Close errors are printed and swallowed, so callers need no try block. The field is not
        // cleared, so a second call closes the same stream again.
        if (this.responseInputStream != null) {
            try {
                this.responseInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getConnectTime() {
        return this.connectTime;
    }

   
    @Override
    public final Exception getException() {
        return this.exception;
    }

   
    @Override
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

   
    @Override
    public final int getReadTime() {
        return this.readTime;
    }

   
    @Override
    public final HttpAccessRequest getRequest() {
        return this.request;
    }

   
    @Override
    public final int getRequestCostTime() {
        return this.requestCostTime;
    }

    @Override
    public final byte[] getResponseData() {
        return this.responseData;
    }

   
    @Override
    public final String getResponseHeader(String headerName) {
        // Returns the value of the first header with this name, or null when no raw response was
        // stored or the header is absent.
        if (this.httpResponse != null) {
            Header header = this.httpResponse.getFirstHeader(headerName);
            if (header != null) {
                return header.getValue();
            }
        }
        return null;
    }

    @Override
    public final InputStream getResponseInputStream() {
        return this.responseInputStream;
    }

   
    @Override
    public final int getRetCode() {
        return this.retCode;
    }

   
    @Override
    public final int getRetryTimes() {
        return this.retryTimes;
    }

    /**
     * 构造方法
     *
     * @param request 请求
     */
    public HttpAccessResponseImpl(HttpAccessRequest request) {
        this.request = request;
    }
}
