/*
 * Fetches alternative download URLs for one source URL from the scheduling service and keeps them
 * per network, keyed by ApnManager's APN label. requestSchedule asks HalleyAgent for a list,
 * counts the attempt and any success, and stores the list under the APN current when the call
 * returns. getScheduleUrlInfo then looks up the list for the current APN and hands out its first
 * usable entry. Separately, addRequestRecord logs per-URL counts, and buildRecordString joins them
 * into one report string. The instance lock guards the stored infos, while the record list has a
 * lock of its own.
 */
package com.tencent.halley.downloader.schedule;

import android.text.TextUtils;

import com.tencent.halley.downloader.core.UrlEncoder;
import com.tencent.halley.downloader.network.ApnManager;
import com.tencent.halley.downloader.network.DebugSwitch;
import com.tencent.halley.scheduler.HalleyAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * URL调度控制器，专门控制URL的调度。
 */
public final class ScheduleController {
    private String srcUrl; // 源URL，用于从调度平台换取调度数据
    private long timeoutMillis;
    private volatile boolean isRequesting = false; // 是否正在从服务器换取调度数据
    /**
     * Maps each APN label to a ScheduleInfo; a later result for the same APN replaces the earlier
     * one.
     */
    private Map scheduleInfos = new HashMap(); // URL调度信息,key为apn

    public int scheduleCount = 0;
    public int successCount = 0;
    public int timeoutCount = 0;
    public int errorCount = 0;
    public int emptyCount = 0;

    private List requestRecords = new ArrayList();

    public int updateCount = 0;
    public int reportCount = 0;
    public int refreshCount = 0;

    public ScheduleController(String srcUrl, long timeoutMillis) {
        this.srcUrl = srcUrl;
        this.timeoutMillis = timeoutMillis;
    }

    // 存储scheduleUrls到scheduleInfos中
    private synchronized void storeScheduleUrls(String key, List scheduleUrls) {
        // A null or empty list, or an empty key, is ignored, so a failed request leaves any
        // earlier list for that APN in place.
        if (!TextUtils.isEmpty(key) && scheduleUrls != null && scheduleUrls.size() > 0) {
            List urls = new ArrayList();
            Iterator iterator = scheduleUrls.iterator();
            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                urls.add(new ScheduleUrl(url));
            }
            ScheduleInfo scheduleInfo = new ScheduleInfo(key, urls);
            DebugSwitch.debug("ScheduleController", "schedule Succ! srcUrl:" + this.srcUrl + "," + scheduleInfo);

            scheduleInfos.put(key, scheduleInfo);
        }
    }

    // 获取当前网络下的URL调度信息
    public final synchronized ScheduleInfo getScheduleInfo() {
        String apn = ApnManager.apn;
        // With no APN there is nothing to key on, so callers get null, the same as when no list
        // was stored.
        if (!TextUtils.isEmpty(apn)) {
            return (ScheduleInfo) scheduleInfos.get(apn);
        }
        return null;
    }

    // 添加URL请求记录
    public final void addRequestRecord(String url, int errorCount) {
        RequestRecord rr = new RequestRecord(url, errorCount);
        // The record list is locked separately, so adding a record does not wait on schedule
        // lookups.
        synchronized (requestRecords) {
            requestRecords.add(rr);
        }
    }

    // 应用调度结果
    public final synchronized void applyScheduleResult(List scheduleUrls, boolean isRefresh) {
        // The APN is read now, not when the request started, so a network switch during the
        // request files the list under the new network.
        storeScheduleUrls(ApnManager.apn, scheduleUrls);
        if (isRefresh) {
            refreshCount++;
        }
    }

    // 获取当前网络类型下，可用的一个url
    public final synchronized ScheduleUrl getScheduleUrlInfo() {
        ScheduleUrl su = null;
        ScheduleInfo si = getScheduleInfo();
        if (si != null) {
            // Returns null when every URL is excluded or has been tried and is not retryable.
            su = si.pickUrl();
        }
        DebugSwitch.info("ScheduleController", "getScheduleUrlInfo url:" + su + ", srcUrl" + this.srcUrl);
        return su;
    }

    // 请求调度平台，获取对应srcUrl的URL列表
    public final void requestSchedule() {
        // A call made while another is in flight returns at once, without fetching or counting
        // anything.
        if (!isRequesting) {
            isRequesting = true;
            List scheduleUrls = HalleyAgent.getResourceSchedulerUrls(srcUrl, 10, timeoutMillis);
            // scheduleCount grows with every request and successCount only with non-empty lists;
            // three requests with one empty result leave 3 and 2.
            scheduleCount++;
            if (scheduleUrls != null && scheduleUrls.size() > 0) {
                successCount++;
            }
            // Passing false leaves refreshCount unchanged on this path.
            applyScheduleResult(scheduleUrls, false);
            isRequesting = false;
        }
    }

    // 构建一个由所有url请求记录合成的字符串
    public final String buildRecordString() {
        synchronized (requestRecords) {
            if (requestRecords != null && requestRecords.size() > 0) {
                // The output has the form enc(src)|enc(url):count|..., so records (a,2) and (b,0)
                // give enc(src)|enc(a):2|enc(b):0.
                StringBuilder sb = new StringBuilder(UrlEncoder.encode(srcUrl));
                sb.append("|");
                Iterator iterator = requestRecords.iterator();
                while (iterator.hasNext()) {
                    RequestRecord rr = (RequestRecord) iterator.next();
                    sb.append(UrlEncoder.encode(rr.url));
                    sb.append(":");
                    sb.append(rr.count);
                    sb.append("|");
                }
                // Removes the separator appended after the last record.
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            } else {
                // The literal text null marks an empty record list.
                return "null";
            }
        }
    }

}
