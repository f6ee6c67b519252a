/*
 * Pairs a URL with a count for ScheduleController's report string.
 */
package com.tencent.halley.downloader.schedule;

/**
 * URL请求记录。
 */
final class RequestRecord {
    public String url; // URL地址
    public int count; // 计数

    public RequestRecord(String url, int count) {
        this.url = url;
        this.count = count;
    }
    
}
