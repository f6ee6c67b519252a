// Stand-in for the XG push SDK (com.tencent.android.tpush): the device token, kept in preferences.
// Plain stand-in: no push service is contacted.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {
    private static final String PREFS = "xg_push_stand_in";
    private static boolean debug;

    /** The token this device registered with, or null before registerPush. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    static String makeToken(Context context) {
        String token = getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("token", token).apply();
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
