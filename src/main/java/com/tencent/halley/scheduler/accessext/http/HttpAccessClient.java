package com.tencent.halley.scheduler.accessext.http;

/**
 * HTTP访问客户端
 */
public interface HttpAccessClient {
    HttpAccessRequest createHttpGetRequest(String domain, int[] ports, String resource);

    HttpAccessRequest createHttpPostRequest(String domain, int[] ports, String resource, byte[] postData);

    /**
     * 同步执行请求，失败时按请求的重试次数重试
     */
    HttpAccessResponse doRequest(HttpAccessRequest request);
}
