/*
 * Packs the arguments of one request execution into a Runnable. run passes the stored owner,
 * request info, force flag, resource and report flag unchanged to
 * HttpAccessManager.executeRequest.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import com.tencent.halley.scheduler.accessext.http.HttpRequestInfo;

/**
 * 执行请求的任务
 */
final class RequestRunnable implements Runnable {
    private HttpAccessManager owner;
    private HttpRequestInfo request;
    private boolean forceRetry;
    private String resource;
    private boolean doReport;

    RequestRunnable(HttpAccessManager owner, HttpRequestInfo httpRequestInfo, boolean force, String res, boolean report) {
        this.owner = owner;
        this.request = httpRequestInfo;
        this.forceRetry = force;
        this.resource = res;
        this.doReport = report;
    }

    @Override
    public final void run() {
        HttpAccessManager.executeRequest(owner, request, forceRetry, resource, doReport);
    }
}
