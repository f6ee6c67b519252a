/*
 * A lazily created single instance that, acting as an Observer, receives Intents. For
 * connectivity-change broadcasts only, it reads the current type from NetTypeUtil.getNetType() and
 * passes it to every registered QNetStateChangedListener.
 */
package com.tencent.ixladex.net;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.tencent.ixladex.common.Observer;

import java.util.Vector;

/**
 * 监听网络状态更改 
 */
public class QNetStateReceiver implements Observer {
    private static QNetStateReceiver instance = null;
    private Vector<QNetStateChangedListener> listeners = new Vector<QNetStateChangedListener>();
    
    private QNetStateReceiver(){
    };
    
    public static QNetStateReceiver getInstance(){
        if (instance == null){
            instance = new QNetStateReceiver();
        }
        return instance;
    }

    public void addListener(QNetStateChangedListener listener){
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per change.
        if (listeners != null && listener != null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }
    
    public void removeListener(QNetStateChangedListener listener){
        if (listeners != null){
            listeners.remove(listener);
        }
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int isTemp, Object data) {
        Intent intent = (Intent)data;
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            int state = NetTypeUtil.getNetType();
            //通知监听者
            if (listeners != null && listeners.size() > 0) {
                // The loop runs over a clone, so a listener can add or remove listeners inside
                // onNetChanged without disturbing this iteration.
                for (QNetStateChangedListener listener : (Vector<QNetStateChangedListener>) listeners.clone()) {
                    if (listener != null) {
                        listener.onNetChanged(state);
                    }
                }
            }
        }
    }

    /**
     * 网络状态通知
     */
    public interface QNetStateChangedListener {
        public void onNetChanged(int state);
    }
}
