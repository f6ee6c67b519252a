/*
 * Reacts to a map surface change by posting a BubbleHideTask, built with this listener, onto the
 * bubble manager's handler, so the task runs later on that handler's thread.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.gl.GLMapSurfaceChangeListener;

/** 监听地图Surface改变的监听器 **/
class BubbleSurfaceListener implements GLMapSurfaceChangeListener {
    BubbleSurfaceListener(BubbleManager manager) {
        this.bubbleManager = manager;
    }

    final BubbleManager bubbleManager;

    @Override
    public void onGLMapSurfaceChanged() {
        // 地图Surface改变时，通过handler投递气泡任务
        bubbleManager.handler.post(new BubbleHideTask(this));
    }
}
