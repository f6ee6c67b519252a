/*
 * Holds the candidate URLs for one APN and picks which one to use next. pickUrl walks the list in
 * order and returns the first URL that is not excluded and is either untried or retryable, or null
 * if none qualifies.
 */
package com.tencent.halley.downloader.schedule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * URL调度信息，按apn区分。
 */
public final class ScheduleInfo {
    private String apn; // 网络apn
    private List urls = new ArrayList();

    public ScheduleInfo(String apn, List urls) {
        this.apn = apn;
        this.urls = urls;
    }

    /**
     * 从urls组里面挑选一个
     */
    public final synchronized ScheduleUrl pickUrl() {
        ScheduleUrl url = null;
        Iterator iterator = urls.iterator();
        while (iterator.hasNext()) {
            ScheduleUrl su = (ScheduleUrl) iterator.next();
            // For example, with A excluded, B tried but not retryable, and C tried and retryable,
            // C is returned.
            if (!su.excluded && (!su.tried || su.retryable)) {
                url = su;
                break;
            }
        }
        return url;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScheduleInfo...");
        sb.append("apn:" + apn + ",url list:");
        Iterator iterator2 = urls.iterator();
        while (iterator2.hasNext()) {
            ScheduleUrl su = (ScheduleUrl) iterator2.next();
            sb.append(su.url + "|");
        }
        return sb.toString();
    }
}
