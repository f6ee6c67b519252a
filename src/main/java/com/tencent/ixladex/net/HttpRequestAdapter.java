/*
 * Supplies extra header name/value pairs that HttpUtilWrapper attaches to a request.
 */
package com.tencent.ixladex.net;

import java.util.HashMap;

/**
 * <p>
 * Http请求情况下，添加自定义属性的接口
 */
public interface HttpRequestAdapter {
	HashMap<String, String> getRequestProperties();
}
