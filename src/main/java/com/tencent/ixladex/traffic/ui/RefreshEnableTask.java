package com.tencent.ixladex.traffic.ui;

import com.tencent.ixladex.util.LogUtil;

import java.util.TimerTask;

/**
 * Timer task that turns the loader's refresh switch back on.
 */
class RefreshEnableTask extends TimerTask {
    final GLEventDotOverlay.DotLoader loader;

    RefreshEnableTask(GLEventDotOverlay.DotLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        // Only raises forceLoad; this timer thread itself loads nothing.
        this.loader.forceLoad = true;
        LogUtil.i("dotloader", "---------定期3分钟打开个刷新开关");
    }
}
