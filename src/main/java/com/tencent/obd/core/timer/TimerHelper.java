/*
 * Runs a TimerProcesser's doProcess repeatedly on a daemon Timer. startTimer schedules a
 * TimerHelperTask to run after mDelay and then every mPeriod milliseconds, and stopTimer cancels
 * both the timer and the task.
 */
package com.tencent.obd.core.timer;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHelper {
    TimerProcesser mProcesser;
    private long mPeriod;
    private long mDelay;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Uses the period as the first delay too, so a period of 5000 waits 5 seconds before the first
     * run.
     */
    public TimerHelper(long period, TimerProcesser processer) {
        mProcesser = processer;
        mPeriod = period;
        mDelay = period;
    }

    public TimerHelper(long period, long delay, TimerProcesser processer) {
        mProcesser = processer;
        mPeriod = period;
        mDelay = delay;
    }

    public void startTimer() {
        // A new Timer is built on each start because a cancelled Timer cannot schedule again. As a
        // daemon, it does not keep the JVM alive.
        mTimer = new Timer(true);
        mTimerTask = new TimerHelperTask(this);
        mTimer.schedule(mTimerTask, mDelay, mPeriod);
    }

    public void stopTimer() {
        if (mTimer != null && mTimerTask != null) {
            mTimer.cancel();
            mTimerTask.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

}
