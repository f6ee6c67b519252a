/*
 * Callback for objects that react after the map activity stops.
 */
package com.tencent.ixladex;

public interface MapActivityOnStopWatcher {
    /**
     * 在MapActivityOnStop 之后回调
     */
    void onMapActivityStop();
}
