/*
 * Posts a local notification that opens the given activity when tapped. The push type and a JSON
 * string travel as extras under the two public keys, which the opened activity reads back. Every
 * call uses request code 0 and notification id 1. A new post therefore replaces the shown
 * notification, and FLAG_UPDATE_CURRENT swaps in the latest extras.
 */
package com.tencent.ixladex.sns.util;

import com.tencent.ixladex.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

/**
 * 本地推送消息
 */
public class NotificationHelper{
	// 节点
	public static String PUSH_TYPE_KEY = "PUSH_TYPE_KEY";
	/**
	 * The key is prefixed with the class's simple name.
	 */
	public static String CUSTOM_CONTENT_JSON_KEY = NotificationHelper.class.getSimpleName() + "_" + "CUSTOM_CONTENT_JSON_KEY";
    private static final String TAG = NotificationHelper.class.getSimpleName();
    
    public static void postStandardNotification(Context context, String caption, String description, Class<?> activityClass, String hint, String jsonDataStr, int pushType) {
    	Log.d(TAG, "NotificationHelper");
    	// Set intent to activity when notification clicked
        Intent intent = new Intent(context, activityClass);
        Bundle bundle = new Bundle();
        bundle.putInt(PUSH_TYPE_KEY, pushType);
        bundle.putString(CUSTOM_CONTENT_JSON_KEY, jsonDataStr);//放上通知的jsondatas给页面开启的activity接收
        intent.putExtras(bundle);
        // NEW_TASK is required when an activity is started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With the same request code and target, FLAG_UPDATE_CURRENT reuses an existing
        // PendingIntent but replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //构造通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (builder == null)
        {
            Log.e(TAG, "builder == null");
            return;
        }
        builder.setTicker(hint);//通知摘要
        builder.setContentTitle(caption);//通知的标题
        builder.setContentText(description);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification when it is tapped.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.map_icon_icon);//放置在很多地方的小图标(如状态栏、图示)
        // Only the default sound is applied, not default vibration or lights.
        builder.setDefaults(Notification.DEFAULT_SOUND);// 默认声音
        //获取系统通知管理器
        NotificationManager manger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService result is checked before use; with none, nothing is posted.
        if (manger == null)
        {
            Log.e(TAG, "notificationmanager == null");
            return;
        }
        //系统管理器发起通知
        manger.notify(1, builder.build());
    }

}
