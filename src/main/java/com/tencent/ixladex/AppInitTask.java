/*
 * Runs application start-up in three ordered steps on an AsyncTask: initPart1 on the main thread
 * before the work, initPart2 on a background thread, then initPart3 back on the main thread,
 * followed by the listener's onInited. The application and the listener are both held weakly, so a
 * collected one makes its steps silently skip.
 */
package com.tencent.ixladex;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class AppInitTask extends AsyncTask<Void, Void, Void> {

    //weak reference to MapApplication;
    private WeakReference<MapApplication> applicationRef;

    /**
     * Weak too, so the task never keeps the listener alive, and onInited is skipped once it has
     * been collected.
     */
    private WeakReference<AppInitTaskListener> listenerRef;

    public AppInitTask(MapApplication mapApplication, AppInitTaskListener listener) {
        applicationRef = new WeakReference<MapApplication>(mapApplication);
        listenerRef = new WeakReference<AppInitTaskListener>(listener);
    }

    @Override
    protected void onPreExecute() {
        MapApplication mapApplication = applicationRef.get();
        if(mapApplication != null) {
            mapApplication.initPart1();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        MapApplication mapApplication = applicationRef.get();
        if(mapApplication != null) {
            mapApplication.initPart2();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        MapApplication mapApplication = applicationRef.get();
        if(mapApplication != null) {
            mapApplication.initPart3();
        }
        AppInitTaskListener listener = listenerRef.get();
        if(listener != null) {
            listener.onInited();
        }
    }
}
