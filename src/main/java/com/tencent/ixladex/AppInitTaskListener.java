package com.tencent.ixladex;

/**
 * Called on the UI thread, after services have been started.
 */
public interface AppInitTaskListener {
    /**
     * notify main thread init is done
     */
    void onInited();
}
