package com.tencent.halley.scheduler.accessext.http;

import java.io.InputStream;

/**
 * HTTP访问响应。retCode: 0 成功; -1 数据过长; -2 数据为空; -3 HTTP异常; -4 网络不可用;
 * -5 跳转次数过多; -6 跳转无Location; -7 不自动跳转时遇到跳转; 其它正数为HTTP状态码。
 */
public interface HttpAccessResponse {
    void closeResponseInputStream();

    int getConnectTime();

    Exception getException();

    String getJumpUrl();

    int getReadTime();

    HttpAccessRequest getRequest();

    int getRequestCostTime();

    byte[] getResponseData();

    String getResponseHeader(String headerName);

    InputStream getResponseInputStream();

    int getRetCode();

    int getRetryTimes();
}
