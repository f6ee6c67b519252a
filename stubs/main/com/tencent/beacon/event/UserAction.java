// Stand-in for the Beacon analytics SDK (com.tencent.beacon.event.UserAction): records each event in
// the local log and sends nothing. The device id (QIMEI) is a random id kept in preferences.
package com.tencent.beacon.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class UserAction {
    private static String qimei = "";

    public static synchronized void initUserAction(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("beacon_stand_in", Context.MODE_PRIVATE);
        qimei = prefs.getString("qimei", null);
        if (qimei == null) {
            qimei = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("qimei", qimei).apply();
        }
    }

    /** The device id, empty before initUserAction. */
    public static String getQIMEI() {
        return qimei;
    }

    public static boolean onUserAction(String name, boolean success, long elapse, long size,
            Map<String, String> params, boolean realTime) {
        Log.d("UserAction", name + " success=" + success + " " + params);
        return true;
    }
}
