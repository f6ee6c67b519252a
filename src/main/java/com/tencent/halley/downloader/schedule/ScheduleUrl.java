/*
 * A candidate URL with the flags that ScheduleInfo.pickUrl checks. With the defaults, a new URL is
 * untried, retryable and not excluded, so it can be picked.
 */
package com.tencent.halley.downloader.schedule;

/**
 * 调度URL。
 */
public final class ScheduleUrl {
    public String url; // URL地址
    public boolean tried = false; // 是否已经被尝试
    public boolean retryable = true; // 是否允许对于同一个URL多次尝试
    public boolean excluded = false; // 是否被排除

    public ScheduleUrl(String url) {
        this.url = url;
    }

    public final String toString() {
        return this.url;
    }
}
