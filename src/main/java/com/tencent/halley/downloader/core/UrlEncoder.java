/*
 * Form-encodes text as UTF-8, with null giving an empty string.
 */
package com.tencent.halley.downloader.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * url编码，用于拼接记录字符串
 */
public final class UrlEncoder {
    /**
     * null得到""
     */
    public static String encode(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Not reached in practice, since every Java platform supports UTF-8.
            return url;
        }
    }
}
