/*
 * A TimerTask that calls doProcess on its helper's processer on every tick, on the Timer thread.
 */
package com.tencent.obd.core.timer;

import java.util.TimerTask;

class TimerHelperTask extends TimerTask {
    final TimerHelper mHelper;

    TimerHelperTask(TimerHelper helper) {
        this.mHelper = helper;
    }

    @Override
    public void run() {
        this.mHelper.mProcesser.doProcess();
    }

}
