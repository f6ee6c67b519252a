package com.tencent.halley.scheduler.accessext.http;

import java.util.List;
import java.util.Map;

/**
 * HTTP访问请求
 */
public interface HttpAccessRequest {
    void addHttpHeader(String headerName, String headerValue);

    void addHttpHeaders(Map httpHeaders);

    void addTriedAccessIPInfo(HttpRequestInfo info);

    void cancel();

    List getAccessIPList();

    int getConnectTimeout();

    String getDomain();

    String getHost();

    Map getHttpHeaders();

    boolean getIsAutoRedirection();

    boolean getIsReadToBuffer();

    int getMaxResponseDataSize();

    int getMaxRetryTimes();

    int[] getPorts();

    byte[] getPostData();

    int getReadTimeout();

    String getRequestUniqueKey();

    String getResource();

    int getTotalTimeout();

    List getTriedAccessIPInfo();

    String getUrl();

    boolean isCancel();

    boolean isDoReport();

    boolean isHttpGet();

    void setAccessIPList(List accessIpList);

    void setConnectTimeout(int timeout);

    void setHttpGet(boolean httpGet);

    void setIsAutoRedirection(boolean autoRedirection);

    void setIsReadToBuffer(boolean readToBuffer);

    void setMaxResponseDataSize(int maxDataSize);

    void setMaxRetryTimes(int retryTimes);

    void setPostData(byte[] postData);

    void setReadTimeout(int timeout);

    void setReport(boolean report);

    void setResource(String resource);

    void setUrl(String url);
}
