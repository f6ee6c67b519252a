// Stand-in for the XG push SDK (com.tencent.android.tpush): registers this device with a local token
// and keeps the notification builders; it delivers nothing by itself (a push arrives only as a
// broadcast that something else sends to the app's XGPushBaseReceiver).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class XGPushManager {
    static final SparseArray<XGCustomPushNotificationBuilder> builders = new SparseArray<>();

    /** Answers on the main thread once the caller's work there is done, as the service would. */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final String token = XGPushConfig.makeToken(context);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token, 0);
                }
            });
        }
    }

    public static void setPushNotificationBuilder(Context context, int id, XGCustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /** The push notification that opened this activity, taken from its intent; null if none did. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        if (activity.getIntent() == null || !activity.getIntent().hasExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        XGPushClickedResult result = new XGPushClickedResult(
                activity.getIntent().getStringExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT));
        activity.getIntent().removeExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT);
        return result;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
