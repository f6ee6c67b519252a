/*
 * Keeps a distance total in private shared preferences and uploads it through one shared instance
 * when the user is logged in. reportDistance adds a new amount and tries an upload. While an
 * upload is pending, new amounts go to cacheData instead, and DistanceReportCallback clears the
 * stored total on success and then folds the cache back in. Keeping in-flight amounts out of
 * preferences means a successful clear never drops them, and a failed upload leaves the total for
 * the next attempt.
 */
package com.tencent.ixladex.navigation.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

/**
 * 上报用户的行车里程
 */
public class ReportDriverDistanceCommand {
    
    public static ReportDriverDistanceCommand instace = new ReportDriverDistanceCommand();
    SharedPreferences prefs = MapApplication.getContext().getSharedPreferences("distance_file", Context.MODE_PRIVATE);
    boolean reporting = false; // 上报中
    public float cacheData = 0.0f; // 上报期间累积的里程
    
    private ReportDriverDistanceCommand() {
        
    }
    
    /**
     * 获取本地缓存的当前用户的行车里程
     */
    public float getDriverDistance() {
        float ret = 0f;
        try {
            ret = prefs.getFloat("distance_key", 0f);
            // Rounds to one decimal: 12.345 becomes round(123.45) = 123, then 12.3.
            ret = Math.round(ret * 10) / 10f;
        } catch (Exception e) {
            clearDriverDistance(); // 读取缓存出错，则清空缓存
        }
        return ret;
    }
    
    /**
     * 增加缓存里程
     */
    final void addDistance(float distance) {
        // Zero or negative amounts are ignored.
        if (distance > 0.0f) {
            float old = getDriverDistance();
            old += distance;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat("distance_key", old);
            editor.commit();
        }
    }
    
    final void clearDriverDistance() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("distance_key");
        editor.commit();
    }
    
    /**
     * 向服务器上报指定的里程
     */
    private void reportDistanceToServer(float data) {
        // Set before execute so that reports arriving meanwhile are buffered;
        // DistanceReportCallback resets it.
        reporting = true;
        ReportDriverDistance reportDriverDistance = new ReportDriverDistance();
        reportDriverDistance.setDistance(data);
        reportDriverDistance.setCallback(new DistanceReportCallback(this));
        reportDriverDistance.execute();
    }
    
    /**
     * 已登录QQ时上报缓存的里程
     */
    private void reportStoredDistance() {
        boolean isLogin = UserAccountManager.isLoginedQQ();
        if (isLogin) {
            float data = this.getDriverDistance();
            if (data > 0) {
                reportDistanceToServer(data);
            }
        } else {
            // Without a login nothing is sent, and the total stays stored for a later report.
            Log.d("nav", "no login");
        }
    }
    
    public void reportDistance(int elapseDistance) {
        Log.d("nav", "report distance:" + elapseDistance);
        // Divides by 1000 keeping one decimal: 1234 gives 12.34, rounded to 12, then 1.2.
        float data = Math.round(elapseDistance / 100f) / 10f;
        synchronized (instace) {
            if (reporting) {
                this.cacheData = this.cacheData + data;
            } else {
                if (data > 0.0f) {
                    this.addDistance(data);
                }
                reportStoredDistance();
            }
        }
    }
    
    public void reportDistance() {
        Log.d("nav", "report");
        synchronized (instace) {
            if (!reporting) {
                reportStoredDistance();
            }
        }
    }
}
