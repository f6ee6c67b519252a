package com.tencent.halley.scheduler;

import android.content.Context;

import com.tencent.halley.scheduler.access.exception.SchedulerInitException;
import com.tencent.halley.scheduler.accessext.http.HttpAccessClient;
import com.tencent.halley.scheduler.accessext.http.impl.HttpAccessManager;

import java.util.List;

/**
 * Halley接入：HTTP访问客户端和资源调度。资源调度没有调度服务器可问时返回null，下载器就用源url。
 */
public final class HalleyAgent {
    private static HttpAccessClient httpAccessClient;
    private static Context context;

    /**
     * 初始化接入服务；白名单域名与其它域名一样直接访问
     */
    public static synchronized void init(Context ctx, String appKey, String channelId, String uuid, List domainList) {
        context = ctx.getApplicationContext();
        getHttpAccessClient();
    }

    /**
     * 初始化资源调度
     */
    public static synchronized void initRes(Context ctx, String appid, String appkey, String appsecret) throws SchedulerInitException {
        if (ctx == null) {
            throw new SchedulerInitException("context is null.");
        }
        context = ctx.getApplicationContext();
        getHttpAccessClient();
    }

    /**
     * 调度服务，初始化之前为null
     */
    public static synchronized HttpAccessClient getAccessScheduler() {
        return context == null ? null : httpAccessClient;
    }

    public static synchronized HttpAccessClient getHttpAccessClient() {
        if (httpAccessClient == null) {
            httpAccessClient = new HttpAccessManager();
        }
        return httpAccessClient;
    }

    /**
     * 取srcUrl的调度url列表，最多maxCount个；无调度结果时返回null
     */
    public static List getResourceSchedulerUrls(String srcUrl, int maxCount, long timeoutMillis) {
        return null;
    }
}
