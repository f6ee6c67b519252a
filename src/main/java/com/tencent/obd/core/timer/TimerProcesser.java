/*
 * Callback whose doProcess runs on each TimerHelper tick.
 */
package com.tencent.obd.core.timer;

public abstract class TimerProcesser {
    public abstract void doProcess();
}
