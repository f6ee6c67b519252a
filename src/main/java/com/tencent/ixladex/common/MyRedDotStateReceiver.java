/*
 * Singleton Observer that takes the broadcast intents MyRedDotStateConfig sends, checks their
 * action and hands the module type and show flag to each registered listener. Listeners sit in a
 * Vector with no duplicates; delivery walks a copy of it.
 */
package com.tencent.ixladex.common;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.ixladex.util.LogUtil;

import java.util.Vector;

public class MyRedDotStateReceiver implements Observer {
    /**
     * MyRedDotStateConfig puts these same action and extra keys into the intent it broadcasts.
     */
    public static String ACTION_REDDOT_STATE_CHANGED = "com.tencent.ixladex.action.reddot.change";
    public static String EXTRA_MODULE_TYPE = "extra_module_type";
    public static String EXTRA_IS_SHOW_REDDOT = "is_show_reddot";

    // 界面模块 状态监听器
    public interface MyRedDotStateChangedListener {
        void onRedDotStateChanged(int moduleType, boolean isshow);
    }

    private static MyRedDotStateReceiver instance;

    private Vector<MyRedDotStateChangedListener> listeners = new Vector<MyRedDotStateChangedListener>();

    public static MyRedDotStateReceiver getInstance() {
        if (instance == null) {
            instance = new MyRedDotStateReceiver();
        }
        return instance;
    }

    public void addListener(MyRedDotStateChangedListener listener) {
        // Null listeners and ones already registered are ignored.
        if (listeners != null && listener != null
                && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MyRedDotStateChangedListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onResult(int reason, Object data) {
        // A non-null payload is cast to Intent; any other type throws ClassCastException here.
        if (data == null) return;
        Intent intent = (Intent) data;

        if (!ACTION_REDDOT_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }

        LogUtil.i("MyRedDotStateConfig", "MyRedDotStateReceiver onResult 广播回调监听");
        Bundle extra = intent.getExtras();
        if (extra != null) {
            // Missing extras read as 0 and false, the Bundle defaults.
            int moduleType = extra.getInt(EXTRA_MODULE_TYPE);
            boolean isshow = extra.getBoolean(EXTRA_IS_SHOW_REDDOT);
            LogUtil.i("MyRedDotStateConfig", "MyRedDotStateReceiver onResult 广播回调监听  moduleType=" + moduleType);
            // 遍历副本，回调中可以增删监听器
            if (listeners != null && listeners.size() > 0) {
                Vector<MyRedDotStateChangedListener> cloned = (Vector<MyRedDotStateChangedListener>) listeners
                        .clone();
                for (MyRedDotStateChangedListener listener : cloned) {
                    if (listener != null) {
                        listener.onRedDotStateChanged(moduleType, isshow);

                    }
                }
            }
        }

    }

}
